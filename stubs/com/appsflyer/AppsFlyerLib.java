package com.appsflyer;

import android.content.Context;

/**
 * Stand-in for the AppsFlyer attribution SDK, whose service can't be reached here: tracks nothing.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * Empty here; the real SDK starts reporting app sessions to AppsFlyer under the given dev key.
     */
    public void startTracking(Context context, String devKey) {
    }
}
