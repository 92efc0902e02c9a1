package com.mineto.internal.ad.model;

import java.util.List;

/**
 * Stand-in for the native-ad SDK's parsed ad response (C: the creative type, R: the response
 * type asked for): settings, config and the ads.
 */
public class AdResponse<C, R> {
    private final AdSettings settings;
    private final AdConfig config;
    private final List<AdItem> ads;

    public AdResponse(AdSettings settings, AdConfig config, List<AdItem> ads) {
        this.settings = settings;
        this.config = config;
        this.ads = ads;
    }

    public AdSettings getSettings() {
        return settings;
    }

    public AdConfig getConfig() {
        return config;
    }

    public List<AdItem> getAds() {
        return ads;
    }
}
