package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics v4's entry point (play-services-analytics: no served version runs
 * beside this build's Play services), whose service can't be reached here: settings are accepted
 * and nothing is dispatched.
 */
public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    public void setDryRun(boolean dryRun) {
    }

    /**
     * trackingId is ignored; the real call makes a tracker for that property.
     */
    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
