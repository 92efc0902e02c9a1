/*
 * Read-only view of a native ad's creative. No field has a setter here, so values come only from
 * parsing, and any the server left out stay null or 0. NativeAdImpl reads them through its
 * getters.
 */
package com.mineto.nativead.bean;

/** The creative of one native ad, as the ad server sends it (parsed from JSON). */
public class NativeCreative {
    private String packageName;
    private String title;
    private String description;
    private String iconUrl;
    private String coverUrl;
    private int coverWidth;
    private int coverHeight;
    private String callToAction;
    private String appSize;
    private float rating;
    private String installations;
    private String recommend;
    private String clickUrl;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Width and height are 0 when absent, and NativeAdImpl copies them into the cover Image
     * unchanged.
     */
    public int getCoverWidth() {
        return coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAppSize() {
        return appSize;
    }

    /**
     * 0 when no rating was sent; NativeAdImpl also returns 0 when nothing is loaded, so the two
     * cases look the same.
     */
    public float getRating() {
        return rating;
    }

    public String getInstallations() {
        return installations;
    }

    public String getRecommend() {
        return recommend;
    }

    /**
     * When null, clicks on the registered views do nothing.
     */
    public String getClickUrl() {
        return clickUrl;
    }
}
