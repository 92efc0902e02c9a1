/*
 * Reports MAIN_HOME_KEY when a system-dialog close broadcast has the reason "homekey"; other
 * reasons are ignored.
 */
package nox.clean.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DotReporter;

/**
 * Registered by the main screen for CLOSE_SYSTEM_DIALOGS: reports when the user leaves it with the
 * home key.
 */
public class HomeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a missing reason extra does not throw.
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            DotReporter.getInstance().report(context, "HomeReceiver", "MAIN_HOME_KEY");
        }
    }
}
