package com.mineto.internal.util;

import android.util.Log;

/** Stand-in for the native-ad SDK's logger: writes to the log under the tag "Mineto". */
public final class Logger {
    public static void log(String msg) {
        Log.d("Mineto", msg);
    }
}
