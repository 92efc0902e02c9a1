/*
 * Once a clean finishes, sets a persistent boolean under full_scan_done through PrefsStore;
 * nothing here ever clears it.
 */
package unnamed;

import android.content.Context;

/**
 * Records that a clean has finished; later scans are then the short ones.
 */
public class CleanStatusHelper {
    public static final String KEY_FULL_SCAN_DONE = "full_scan_done";

    public static void onCleanFinished(Context context) {
        PrefsStore.putBoolean(context, KEY_FULL_SCAN_DONE, true);
    }
}
