package com.mineto.internal.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stand-in for the native-ad SDK's manager, whose ad service can't be reached here. It holds the
 * app key the app sets and allows one ad request per MIN_REQUEST_INTERVAL, keeping the time of
 * the last one in the SDK's own preferences.
 */
public final class SdkManager {
    public static final long MIN_REQUEST_INTERVAL = 10 * 1000;
    private static final SdkManager INSTANCE = new SdkManager();
    private String appKey;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean hasAppKey() {
        return !TextUtils.isEmpty(appKey);
    }

    /** True, and the request time noted, when the last request was long enough ago. */
    public boolean canRequest(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mineto_sdk", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (now - prefs.getLong("last_request", 0) < MIN_REQUEST_INTERVAL) {
            return false;
        }
        prefs.edit().putLong("last_request", now).apply();
        return true;
    }
}
