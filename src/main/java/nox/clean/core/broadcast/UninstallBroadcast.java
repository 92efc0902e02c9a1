/*
 * Reports uninstalled packages to one listener. register first drops the receiver held in the
 * static field and then registers the new one on the application context. So at most one receiver
 * is live, and it outlives the activity that registered it until unregister is called.
 */
package nox.clean.core.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Package-removed receiver: tells its listener which package was uninstalled (not updates, which
 * remove and add the package again). One is registered at a time, on the application context.
 */
public class UninstallBroadcast extends BroadcastReceiver {
    /**
     * The live receiver, or null. register and unregister are the only code that writes it.
     */
    public static UninstallBroadcast receiver;

    public final OnUninstallListener listener;

    public UninstallBroadcast(OnUninstallListener listener) {
        this.listener = listener;
    }

    public static void register(Context context, OnUninstallListener listener) {
        unregister(context);
        receiver = new UninstallBroadcast(listener);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    public static void unregister(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The data URI has the form "package:<name>", so its scheme-specific part is the package
        // name. EXTRA_REPLACING is true when the removal is the first half of an update.
        if (intent.getData() != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            listener.onAppUninstalled(intent.getData().getSchemeSpecificPart());
        }
    }

    public interface OnUninstallListener {
        void onAppUninstalled(String pkg);
    }
}
