/*
 * Public face of one native ad that forwards each call to a NativeAdImpl built in the constructor,
 * which also receives this object. Every method checks impl for null first and then does nothing
 * or falls back to null, 0 or false. A caller either sets a listener and calls loadAd, or, as
 * NativeAds does, feeds a preloaded item through requestAd; registerView, the getters and destroy
 * then act on that impl.
 */
package com.mineto.nativead;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mineto.internal.ad.AdChoiceInfo;
import com.mineto.internal.ad.model.AdConfig;
import com.mineto.internal.ad.model.AdItem;
import com.mineto.internal.ad.model.AdSettings;
import com.mineto.nativead.bean.Image;

import java.util.List;

public class NativeAd {
    /**
     * Public and not final, so outside code can set it to null; each method checks it before use.
     */
    public NativeAdImpl impl;

    public NativeAd(Context context, String placementId) {
        impl = new NativeAdImpl(context, placementId, this);
    }

    public void setNativeAdListener(NativeAdListener listener) {
        if (impl != null) {
            impl.setNativeAdListener(listener);
        }
    }

    public void loadAd() {
        if (impl != null) {
            impl.loadAd();
        }
    }

    /**
     * Passes the ad's root view, its MediaView and the list of other views straight to impl
     * without checking them.
     */
    public void registerView(View view, MediaView mediaView, List<View> views) {
        if (impl != null) {
            impl.registerView(view, mediaView, views);
        }
    }

    public void destroy() {
        if (impl != null) {
            impl.destroy();
        }
    }

    public void downloadAndDisplayImage(ImageView imageView, String url) {
        if (impl != null) {
            impl.downloadAndDisplayImage(imageView, url);
        }
    }


    public String getAdTitle() {
        if (impl != null) {
            return impl.getAdTitle();
        }
        return null;
    }

    public String getAdDescription() {
        if (impl != null) {
            return impl.getAdDescription();
        }
        return null;
    }

    public String getPlacementId() {
        if (impl != null) {
            return impl.getPlacementId();
        }
        return null;
    }

    public String getAdIconURL() {
        if (impl != null) {
            return impl.getAdIconURL();
        }
        return null;
    }

    public String getCTAText() {
        if (impl != null) {
            return impl.getCTAText();
        }
        return null;
    }

    public String getAppSize() {
        if (impl != null) {
            return impl.getAppSize();
        }
        return null;
    }

    /**
     * Returns 0 rather than null when there is no impl, since the return type is a primitive
     * float.
     */
    public float getStoreRating() {
        if (impl != null) {
            return impl.getStoreRating();
        }
        return 0;
    }

    public String getAppPackageName() {
        if (impl != null) {
            return impl.getAppPackageName();
        }
        return null;
    }

    public String getStoreInstallations() {
        if (impl != null) {
            return impl.getStoreInstallations();
        }
        return null;
    }

    public Image getMediaViewImage() {
        if (impl != null) {
            return impl.getMediaViewImage();
        }
        return null;
    }

    public Image getAdChoiceIcon() {
        if (impl != null) {
            return impl.getAdChoiceIcon();
        }
        return null;
    }

    public String getRecommend() {
        if (impl != null) {
            return impl.getRecommend();
        }
        return null;
    }

    public boolean isLoaded() {
        return impl != null && impl.isLoaded();
    }

    /**
     * Used by NativeAds.nextNativeAd with the settings, config, one filtered AdItem and the load
     * time from its last successful response; final, so subclasses keep this path.
     */
    public final void requestAd(AdSettings settings, AdConfig config, AdItem item, long lastLoadTime) {
        if (impl != null) {
            impl.requestAd(settings, config, item, lastLoadTime);
        }
    }

    /**
     * Read by AdChoiceView, which renders an icon only when this is non-null.
     */
    public final AdChoiceInfo getAdChoiceInfo() {
        if (impl != null) {
            return impl.getAdChoiceInfo();
        }
        return null;
    }
}
