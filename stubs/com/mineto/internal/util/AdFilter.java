package com.mineto.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the native-ad SDK's ad filter: an ad for an app already installed is blocked. */
public final class AdFilter {
    public static boolean isBlocked(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
