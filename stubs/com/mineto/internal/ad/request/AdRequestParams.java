package com.mineto.internal.ad.request;

/** Stand-in for the native-ad SDK's request parameters: the placement and how many ads. */
public class AdRequestParams {
    public final String placementId;
    public final int count;

    public AdRequestParams(String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }
}
