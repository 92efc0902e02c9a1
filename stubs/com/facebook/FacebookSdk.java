package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK, whose service can't be reached here: initialising does nothing.
 */
public class FacebookSdk {
    /**
     * Empty here; the real call loads the SDK's settings, such as the app ID from the manifest.
     */
    public static void sdkInitialize(Context context) {
    }
}
