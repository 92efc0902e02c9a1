/*
 * Holds the charger config and settings in static fields and starts the Charger service. start has
 * to run before setEnabled or setCharging, because it stores the application context that those
 * two later pass to Charger. During start it also records the first install time once, registers a
 * receiver for a config-update broadcast, and starts Charger with a config built for that call.
 * setup and setConfig replace the shared config and settings only with non-null arguments, and
 * isEnabled and isActive both return the same check on the shared config.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import nox.adcore.outside.aio.service.Charger;

public class ChargerHelper {
    public static Context appContext;
    public static ChargerConfig chargerConfig = new ChargerConfig();
    public static ChargerSettings chargerSettings = new ChargerSettings();
    public static final BroadcastReceiver configReceiver = new ConfigUpdateReceiver();


    public static void start(Context context, String key, String channel, ChargerCallback chargerCallback) {
        appContext = context.getApplicationContext();
        // A stored 0 means no time has been written yet, so the first start records the current
        // time and later starts leave it as it is.
        if (PrefsStore.getLong(context, "user_first_install_time", 0L) == 0L) {
            PrefsStore.putLong(context, "user_first_install_time", System.currentTimeMillis());
        }
        ReceiverRegistry.register(appContext, configReceiver, new IntentFilter("com.boost.clean.cleaner.mi.cpu.CONFIG_UPDATED"));

        // A new config is built here rather than using the shared chargerConfig field, and only
        // the key and channel come from the caller.
        ChargerConfig startConfig = new ChargerConfig();
        startConfig.setKey(key);
        startConfig.setChannel(channel);
        startConfig.setLevel("3200");
        startConfig.setPeriod("00101");
        startConfig.setDelay("00701");
        startConfig.setScreen("00602");
        startConfig.setSource("00601");
        Charger.start(appContext, startConfig);
    }

    public static void setup(ChargerConfig chargerConfig,
                             ChargerSettings chargerSettings) {
        setConfig(chargerConfig, chargerSettings);
    }

    public static void setEnabled(boolean enabled) {
        chargerConfig.setEnabled(enabled);
        Charger.saveEnabled(appContext, chargerConfig);
    }

    public static void setSilent(boolean silent) {
    }

    public static boolean isEnabled() {
        return ChargerStatus.Checker.check(chargerConfig);
    }

    public static boolean isActive() {
        return ChargerStatus.Checker.check(chargerConfig);
    }

    public static void setCharging(boolean charging) {
        chargerConfig.setCharging(charging);
        Charger.saveCharging(appContext, chargerConfig);
    }

    /**
     * A null argument keeps the current value, so the config or the settings can be replaced on
     * its own.
     */
    public static void setConfig(ChargerConfig chargerConfig,
                                 ChargerSettings chargerSettings) {
        if (chargerConfig != null) {
            ChargerHelper.chargerConfig = chargerConfig;
        }
        if (chargerSettings != null) {
            ChargerHelper.chargerSettings = chargerSettings;
        }
    }

    public interface ChargerCallback {

    }
}
