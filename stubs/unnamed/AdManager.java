package unnamed;

import android.content.Context;

import org.communicator.solo.adfactory.application.ad.IAd;

/**
 * Stand-in for the app's interstitial and banner ad manager, whose ad networks can't be reached
 * here: loads nothing and serves no ad unless a test hands it one with setAd.
 */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private IAd ad;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static AdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void preload() {
    }

    public void preloadAd(String placementId, int width, int height) {
    }

    public void loadAd(String placementId, int width, int height) {
    }

    /** The ready ad, or null: none is ever loaded here. */
    public IAd getAd() {
        return ad;
    }

    public void setAd(IAd ad) {
        this.ad = ad;
    }
}
