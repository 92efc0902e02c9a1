/*
 * Backs one native ad. loadAd fetches a single item through a NativeAds batch of size 1, and
 * requestAd keeps that item's creative. The getters read the creative and return null or 0 until
 * one is present. registerView sets click listeners that open the creative's click URL and notify
 * the listener, and destroy removes them and drops the ad. The NativeAd passed in is only handed
 * back to the listener.
 */
package com.mineto.nativead;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mineto.MinetoAdError;
import com.mineto.internal.ad.AdChoiceInfo;
import com.mineto.internal.ad.model.AdConfig;
import com.mineto.internal.ad.model.AdItem;
import com.mineto.internal.ad.model.AdSettings;
import com.mineto.internal.image.ImageLoader;
import com.mineto.internal.url.ImageUrlUtils;
import com.mineto.internal.util.Logger;
import com.mineto.nativead.bean.Image;
import com.mineto.nativead.bean.NativeCreative;

import java.util.Collections;
import java.util.List;

/**
 * What a NativeAd forwards to: one fetched ad item for a placement, its creative's fields, and
 * the views registered to open its click target.
 */
public class NativeAdImpl {
    private final Context context;
    private final String placementId;
    private final NativeAd nativeAd;
    private NativeAdListener listener;
    /**
     * Set together with creative by requestAd; creative is null when the item is null or its
     * creative is not a NativeCreative, which keeps isLoaded false.
     */
    private AdItem item;
    private NativeCreative creative;
    /**
     * Kept so destroy can remove the listeners that registerView set.
     */
    private List<View> clickViews;

    public NativeAdImpl(Context context, String placementId, NativeAd nativeAd) {
        this.context = context;
        this.placementId = placementId;
        this.nativeAd = nativeAd;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads one ad for the placement, with the same checks and filter as a NativeAds batch. */
    public void loadAd() {
        // A batch of one reuses the batch request path with its checks and filter; only its first
        // item is used.
        final NativeAds ads = new NativeAds(context, placementId, 1);
        ads.setNativeAdsListener(new NativeAdsListener() {
            @Override
            public void onAdsLoaded() {
                // requestAd runs before the listener is told, so the getters already work inside
                // onAdLoaded.
                requestAd(ads.settings, ads.config, ads.adItems.get(0), ads.lastLoadTime);
                if (listener != null) {
                    listener.onAdLoaded(nativeAd);
                }
            }

            @Override
            public void onError(MinetoAdError error) {
                if (listener != null) {
                    listener.onError(nativeAd, error);
                }
            }
        });
        ads.loadAds();
    }

    /** Takes an already-fetched item; the batch's settings, config and time are not read here. */
    public void requestAd(AdSettings settings, AdConfig config, AdItem item, long lastLoadTime) {
        this.item = item;
        // instanceof also rejects a null creative, so an item without a native creative leaves the
        // ad unloaded.
        creative = item != null && item.getCreative() instanceof NativeCreative
                ? (NativeCreative) item.getCreative() : null;
    }

    /** Shows the cover in mediaView; a click on any of views (or on view without them) opens the ad. */
    public void registerView(View view, MediaView mediaView, List<View> views) {
        if (mediaView != null) {
            // The creative is passed even when null, so the media view gets whatever is loaded
            // when it is registered.
            mediaView.setNativeCreative(creative);
        }
        // A null list makes the root view alone clickable; a given list replaces it, so the root
        // then reacts only if the list contains it.
        clickViews = views != null ? views : Collections.singletonList(view);
        for (View clickView : clickViews) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openClickTarget();
                }
            });
        }
    }

    private void openClickTarget() {
        // With no creative or no URL the click does nothing, and the listener is not told.
        if (creative == null || creative.getClickUrl() == null) {
            return;
        }
        try {
            // NEW_TASK lets the view intent start from any Context, not only an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(creative.getClickUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // With no app to handle the URL the failure is only logged, and the click is still
            // reported below.
            Logger.log("no activity for " + creative.getClickUrl());
        }
        if (listener != null) {
            listener.onAdClicked(nativeAd);
        }
    }

    /**
     * Listeners are removed first and the state is nulled after, so later clicks and getters see
     * an unloaded ad; calling it again or before registerView skips the loop.
     */
    public void destroy() {
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(null);
            }
        }
        clickViews = null;
        listener = null;
        item = null;
        creative = null;
    }

    public void downloadAndDisplayImage(ImageView imageView, String url) {
        ImageLoader.with(context).load(ImageUrlUtils.processUrl(url)).into(imageView);
    }

    public String getAdTitle() {
        return creative != null ? creative.getTitle() : null;
    }

    public String getAdDescription() {
        return creative != null ? creative.getDescription() : null;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdIconURL() {
        return creative != null ? creative.getIconUrl() : null;
    }

    public String getCTAText() {
        return creative != null ? creative.getCallToAction() : null;
    }

    public String getAppSize() {
        return creative != null ? creative.getAppSize() : null;
    }

    public float getStoreRating() {
        // 0 stands for no rating when nothing is loaded.
        return creative != null ? creative.getRating() : 0;
    }

    public String getAppPackageName() {
        return creative != null ? creative.getPackageName() : null;
    }

    public String getStoreInstallations() {
        return creative != null ? creative.getInstallations() : null;
    }

    public Image getMediaViewImage() {
        // A new Image is built from the cover fields on every call.
        return creative != null
                ? new Image(creative.getCoverUrl(), creative.getCoverWidth(), creative.getCoverHeight())
                : null;
    }

    public Image getAdChoiceIcon() {
        // Ad-choice data comes from the item, not the creative, so it can exist while the getters
        // above return null.
        AdChoiceInfo info = getAdChoiceInfo();
        return info != null ? new Image(info.getIconUrl(), info.getWidth(), info.getHeight()) : null;
    }

    public String getRecommend() {
        return creative != null ? creative.getRecommend() : null;
    }

    /**
     * True only after requestAd found a NativeCreative and before destroy.
     */
    public boolean isLoaded() {
        return creative != null;
    }

    public AdChoiceInfo getAdChoiceInfo() {
        return item != null ? item.getAdChoiceInfo() : null;
    }
}
