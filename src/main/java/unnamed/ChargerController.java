/*
 * Wires up the clean feature at startup. start builds one Cleaner on the application context,
 * keeps it in a static field, and registers a ScreenStateReceiver for screen, unlock and
 * app-defined actions.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import nox.adcore.outside.aio.service.Cleaner;

/**
 * Static entry point for the clean feature: start makes the Cleaner and registers the
 * ScreenStateReceiver that drives it.
 */
public class ChargerController {
    public static Cleaner cleaner;
    public static boolean realUserPresent = true;

    public static void start(Context context, String key, String channel, ChargerHelper.ChargerCallback callback) {
        // Using the application context means neither the Cleaner nor the registration is tied to
        // the calling activity's lifetime.
        Context appContext = context.getApplicationContext();
        cleaner = new Cleaner(appContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("com.boost.clean.cleaner.mi.cpu.REAL_USER_PRESENT");
        filter.addAction("com.boost.clean.cleaner.mi.cpu.USE_REAL_USER_PRESENT");
        filter.addAction("show_batterybooster_action");
        filter.addAction("dismiss_batterybooster_action");
        filter.addAction("kill_systemlockscreen_action");
        // Each call replaces the static cleaner and registers one more receiver, and earlier
        // receivers stay registered.
        ReceiverRegistry.register(appContext, new ScreenStateReceiver(cleaner), filter);
    }

    public static void setRealUserPresent(boolean value) {
        realUserPresent = value;
    }
}
