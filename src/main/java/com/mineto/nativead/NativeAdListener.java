/*
 * Callbacks for one NativeAd; each gets the ad it concerns, not the implementation.
 */
package com.mineto.nativead;

import com.mineto.MinetoAdError;

/** Told when a single NativeAd has loaded, failed or been clicked. */
public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onError(NativeAd ad, MinetoAdError error);

    void onAdClicked(NativeAd ad);
}
