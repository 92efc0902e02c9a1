/*
 * Reads scan state from PrefsStore without writing anything, and each getter has a default for an
 * unset key. Last scan time 0 means never scanned, and the danger flag is false. A full scan stays
 * due until the KEY_FULL_SCAN_DONE flag is set.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * What the scan screen reads before scanning: the last scan time, the danger flag, whether a full
 * scan is still due, and whether the device is locked by a PIN, pattern or password.
 */
public class ScanStateUtils {

    public static long getLastScanTime(Context context) {
        return PrefsStore.getLong(context, "scan_system_time", 0L);
    }

    public static boolean hasDangerApp(Context context) {
        return PrefsStore.getBoolean(context, "problem_need_scan", false);
    }

    /** Until a clean has finished once, each scan is a full one. */
    public static boolean needFullScan(Context context) {
        return !PrefsStore.getBoolean(context, CleanStatusHelper.KEY_FULL_SCAN_DONE, false);
    }

    public static boolean isDeviceSafe(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing KeyguardManager counts as not secure rather than throwing.
        return keyguard != null && keyguard.isKeyguardSecure();
    }
}
