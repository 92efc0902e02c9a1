package unnamed;

import android.content.Context;

import com.mineto.internal.ad.SdkManager;

/**
 * Stand-in for the AdMob and mineto ad cache, whose ad networks can't be reached here: caches no
 * ad and never calls the init callback. The native-ad key goes on to the native-ad SDK.
 */
public final class AdCache {
    private static final AdCache INSTANCE = new AdCache();

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String admobAppId, String minetoAppKey, String placementId,
                     String extra, String channel, String subChannel, AdMobInitCallback callback) {
        SdkManager.getInstance().setAppKey(minetoAppKey);
    }
}
