/*
 * Loads a batch of native ads for one placement and hands them out one at a time. loadAds checks
 * network, app key and request rate, reporting the first failing check to the listener, then sends
 * one AdRequest; onSuccess keeps the response's settings and config and the items that pass
 * isAdAllowed. nextNativeAd turns the next kept item into a NativeAd through requestAd, counts it
 * in servedCount and remembers it so destroys can destroy each ad it served.
 */
package com.mineto.nativead;

import android.content.Context;

import com.mineto.MinetoAdError;
import com.mineto.internal.ad.SdkManager;
import com.mineto.internal.ad.model.AdConfig;
import com.mineto.internal.ad.model.AdItem;
import com.mineto.internal.ad.model.AdResponse;
import com.mineto.internal.ad.model.AdSettings;
import com.mineto.internal.ad.request.AdRequest;
import com.mineto.internal.ad.request.AdRequestParams;
import com.mineto.internal.util.AdFilter;
import com.mineto.internal.util.NetworkUtils;
import com.mineto.nativead.bean.NativeAdResponse;
import com.mineto.nativead.bean.NativeCreative;

import java.util.ArrayList;
import java.util.List;

public class NativeAds {
    public final Context context;
    public final String placementId;
    /**
     * Caps how many ads nextNativeAd will serve from one list, and is sent as the ad count in the
     * request.
     */
    public final int adCount;
    public long lastLoadTime;
    public AdSettings settings;
    public AdConfig config;
    public List<AdItem> adItems;
    public List<NativeAd> nativeAds;
    /**
     * Index of the next item in adItems to serve; reset to 0 whenever a non-empty response
     * replaces the list.
     */
    public int servedCount;
    public NativeAdsListener listener;

    public NativeAds(Context context, String placementId, int adCount) {
        this.context = context;
        this.placementId = placementId;
        this.adCount = adCount;
    }

    public void setNativeAdsListener(NativeAdsListener listener) {
        this.listener = listener;
    }

    /**
     * Listener calls are skipped when no listener is set, so without one a failed check just
     * returns silently.
     */
    public void loadAds() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onError(new MinetoAdError(2006, "Connection Error"));
            }
            return;
        }
        if (!SdkManager.getInstance().hasAppKey()) {
            if (listener != null) {
                listener.onError(new MinetoAdError(2001, "App key is null"));
            }
            return;
        }
        if (!SdkManager.getInstance().canRequest(context)) {
            if (listener != null) {
                listener.onError(new MinetoAdError(2003, "Request frequently"));
            }
            return;
        }
        new AdRequest<NativeCreative, NativeAdResponse>(
                NativeCreative.class,
                NativeAdResponse.class,
                new AdRequest.AdRequestCallback<NativeCreative, NativeAdResponse>() {
                    @Override
                    public void onError(int error, String message) {
                        if (listener != null) {
                            listener.onError(new MinetoAdError(error, message));
                        }
                    }

                    @Override
                    public void onSuccess(AdResponse<NativeCreative, NativeAdResponse> response) {
                        if (response != null) {
                            // Settings and config are replaced on every non-null response, even
                            // one that ends in the No Ads error.
                            settings = response.getSettings();
                            config = response.getConfig();
                            if (response.getAds() != null && response.getAds().size() > 0) {
                                // A new list replaces the earlier items only when the response has
                                // ads. Otherwise the previous adItems stay. Serving starts again
                                // at the new list's first item.
                                adItems = new ArrayList<AdItem>();
                                servedCount = 0;
                                for (AdItem adItem : response.getAds()) {
                                    if (isAdAllowed(adItem)) {
                                        adItems.add(adItem);
                                    }
                                }
                                // If every item was filtered out, adItems is now an empty list,
                                // isLoaded is false, and the listener gets the No Ads error below.
                                if (adItems.size() > 0) {
                                    lastLoadTime = System.currentTimeMillis();
                                    if (listener != null) {
                                        listener.onAdsLoaded();
                                    }
                                    return;
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onError(new MinetoAdError(2002, "No Ads"));
                        }
                    }
                },
                new AdRequestParams(placementId, adCount)
        );
    }

    public boolean isLoaded() {
        // True while unserved items remain; it does not look at adCount.
        return adItems != null && adItems.size() > servedCount;
    }

    public NativeAd nextNativeAd() {
        if (isLoaded()) {
            // Both limits apply: with 5 kept items and adCount 3, calls one to three return ads
            // and the fourth returns null even though isLoaded still reports true.
            if (servedCount < adItems.size() && servedCount < adCount) {
                NativeAd nativeAd = new NativeAd(context, placementId);
                nativeAd.requestAd(settings, config, adItems.get(servedCount), lastLoadTime);
                servedCount++;
                if (nativeAds == null) {
                    nativeAds = new ArrayList<NativeAd>();
                }
                nativeAds.add(nativeAd);
                return nativeAd;
            }
        }
        return null;
    }

    /**
     * Counts kept items, not served ones, and gives 0 before any successful load.
     */
    public int getNativeAdsCount() {
        return adItems != null ? adItems.size() : 0;
    }

    // Keeps only native creatives whose package is not filtered out
    private boolean isAdAllowed(AdItem item) {
        // A null item, a missing creative or a creative of another type is rejected.
        if (item != null && item.getCreative() != null && item.getCreative() instanceof NativeCreative) {
            NativeCreative nativeCreative = (NativeCreative) item.getCreative();
            return !AdFilter.isBlocked(context, nativeCreative.getPackageName());
        }
        return false;
    }

    /**
     * Only ads handed out by nextNativeAd are in nativeAds; unserved items have no NativeAd to
     * destroy.
     */
    public void destroys() {
        if (nativeAds != null) {
            for (NativeAd nativeAd : nativeAds) {
                nativeAd.destroy();
            }
        }
    }
}
