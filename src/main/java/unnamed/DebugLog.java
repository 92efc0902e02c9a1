/*
 * Gates Android logging behind a static flag. log and debug write at debug level and info writes
 * at info level, and all three return silently while debug is false.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log helper. Messages are written only in debug mode, which is on when the log tag is
 * loggable at DEBUG (setprop log.tag.Cleaner DEBUG); MyApp.setDebugMode sets the flag.
 */
public final class DebugLog {
    public static final String TAG = "Cleaner";
    public static boolean debug;

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        // This flag decides whether anything is written. isDebug only reports whether the tag is
        // loggable and is not consulted here.
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }
}
