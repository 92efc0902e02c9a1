package com.mineto.internal.ad.model;

import com.mineto.internal.ad.AdChoiceInfo;

/** Stand-in for one ad of the native-ad SDK's response: its creative and AdChoices data. */
public class AdItem {
    private final Object creative;
    private final AdChoiceInfo adChoiceInfo;

    public AdItem(Object creative, AdChoiceInfo adChoiceInfo) {
        this.creative = creative;
        this.adChoiceInfo = adChoiceInfo;
    }

    public Object getCreative() {
        return creative;
    }

    public AdChoiceInfo getAdChoiceInfo() {
        return adChoiceInfo;
    }
}
