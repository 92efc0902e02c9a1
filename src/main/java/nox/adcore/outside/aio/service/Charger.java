/*
 * Keeps the locker's two switches in preferences, and both default to true. start stores the
 * config and copies the saved switches into ChargerHelper's config, while the save methods write
 * them back. shouldShow needs start to have run first and returns false while config is null.
 */
package nox.adcore.outside.aio.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import unnamed.ChargerConfig;
import unnamed.ChargerHelper;
import unnamed.PrefsStore;

/**
 * The charging locker's state. ChargerHelper starts it with a config and hands it the
 * enabled and charging switches, which it keeps in the app's preferences and gives back to
 * ChargerHelper's config at each start; Cleaner asks shouldShow when the screen turns off.
 */
public class Charger {
    public static final String KEY_ENABLED = "charger_enabled";
    public static final String KEY_CHARGING = "charger_charging";
    /**
     * Null until start; shouldShow treats null as not started.
     */
    public static ChargerConfig config;

    public static void start(Context context, ChargerConfig chargerConfig) {
        config = chargerConfig;
        // Restores the saved switches into ChargerHelper's config; on a first run both come back
        // as on.
        ChargerHelper.chargerConfig.setEnabled(PrefsStore.getBoolean(context, KEY_ENABLED, true));
        ChargerHelper.chargerConfig.setCharging(PrefsStore.getBoolean(context, KEY_CHARGING, true));
    }

    public static void saveEnabled(Context context, ChargerConfig chargerConfig) {
        PrefsStore.putBoolean(context, KEY_ENABLED, chargerConfig.isEnabled());
    }

    public static void saveCharging(Context context, ChargerConfig chargerConfig) {
        PrefsStore.putBoolean(context, KEY_CHARGING, chargerConfig.isCharging());
    }

    /**
     * True once started while both switches are on (they start on) and a charger is plugged in,
     * as the last battery broadcast tells.
     */
    public static boolean shouldShow(Context context) {
        if (config == null || !PrefsStore.getBoolean(context, KEY_ENABLED, true)
                || !PrefsStore.getBoolean(context, KEY_CHARGING, true)) {
            return false;
        }
        // Registering a null receiver for the sticky battery intent returns its last value without
        // listening, or null if none was sent yet.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 on battery and nonzero when a source such as AC or USB is plugged in.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
