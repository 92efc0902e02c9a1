/*
 * Writes scan flags to PrefsStore, one boolean key per call. isOptimized reads back the key
 * setCleaned writes and is false until it is first written. These key strings must match the
 * readers elsewhere; for example, "problem_need_scan" is the key ScanStateUtils.hasDangerApp
 * reads.
 */
package unnamed;

import android.content.Context;

/**
 * Scan state kept in preferences: result list showing, scan running, device optimized.
 */
public class ScanStateHelper {

    public static void setResultShowing(Context context, boolean showing) {
        PrefsStore.putBoolean(context, "scan_result_showing", showing);
    }

    public static void setScanning(Context context, boolean scanning) {
        PrefsStore.putBoolean(context, "scan_is_scanning", scanning);
    }

    /** A cleaned device counts as optimized: the protection row is not offered again. */
    public static void setCleaned(Context context, boolean cleaned) {
        PrefsStore.putBoolean(context, "scan_optimized", cleaned);
    }

    public static boolean isOptimized(Context context) {
        return PrefsStore.getBoolean(context, "scan_optimized", false);
    }

    /** Nothing is left to fix: the danger flag that forces the next scan is cleared. */
    public static void resetScanState(Context context) {
        PrefsStore.putBoolean(context, "problem_need_scan", false);
    }
}
