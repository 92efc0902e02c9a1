/*
 * Batch callbacks carry no ad; the loaded items are read from the batch itself.
 */
package com.mineto.nativead;

import com.mineto.MinetoAdError;

/** Told when a NativeAds batch has loaded or failed. */
public interface NativeAdsListener {
    void onAdsLoaded();

    void onError(MinetoAdError error);
}
