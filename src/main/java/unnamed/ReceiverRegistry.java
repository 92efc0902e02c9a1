/*
 * Registers a runtime broadcast receiver. On API 33 and later it passes the RECEIVER_NOT_EXPORTED
 * flag; older releases get the two-argument call, where that constant does not exist.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the app's runtime receivers. From API 33 they are registered as not exported: they
 * hear system broadcasts and the app's own, none from other apps.
 */
public class ReceiverRegistry {

    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
