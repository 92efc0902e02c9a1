package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly crash-report SDK, whose service can't be reached here: reports nothing.
 */
public class CrashReport {
    /**
     * Does nothing, where Bugly's initCrashReport starts crash capture.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
