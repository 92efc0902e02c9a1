/*
 * Forwards a config-update broadcast to Charger, which stores both switches from the static
 * ChargerHelper.chargerConfig.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nox.adcore.outside.aio.service.Charger;

/**
 * On the app's CONFIG_UPDATED broadcast, hands the switches of the config last given to
 * ChargerHelper.setConfig on to Charger.
 */
public class ConfigUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The static config is read when the broadcast arrives, not when the receiver is created.
        Charger.saveEnabled(context, ChargerHelper.chargerConfig);
        Charger.saveCharging(context, ChargerHelper.chargerConfig);
    }
}
