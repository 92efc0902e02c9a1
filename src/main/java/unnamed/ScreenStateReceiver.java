/*
 * Dispatches received broadcasts by action string to Cleaner's static handlers, passing them the
 * Cleaner given at construction. The handled actions are screen off, screen on, two kinds of user
 * presence, showing and dismissing the booster, and disabling the keyguard. One further action
 * clears a flag in ChargerController instead. The checks are separate if statements, but the
 * action strings differ, so at most one branch runs for a given intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nox.adcore.outside.aio.service.Cleaner;

public class ScreenStateReceiver extends BroadcastReceiver {

    public final Cleaner cleaner;
    public ScreenStateReceiver(Cleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log(DebugLog.TAG, "onReceive intent:" + intent);
        // With a null intent the action stays null, and every equals test below then fails, so
        // nothing happens.
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Cleaner.onScreenOff(cleaner);
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Cleaner.onScreenOn(cleaner);
        }
        // The platform USER_PRESENT acts only on a device secured with a lock. The custom
        // REAL_USER_PRESENT acts only on one without. Both lead to the same call.
        if (Intent.ACTION_USER_PRESENT.equals(action) && KeyguardUtil.isSecure(Cleaner.getKeyguardManager(context))) {
            Cleaner.onUserPresent(cleaner);
        }
        if ("com.boost.clean.cleaner.mi.cpu.REAL_USER_PRESENT".equals(action) && !KeyguardUtil.isSecure(Cleaner.getKeyguardManager(context))) {
            Cleaner.onUserPresent(cleaner);
        }
        if ("com.boost.clean.cleaner.mi.cpu.USE_REAL_USER_PRESENT".equals(action)) {
            // Arrival of this action always sets the flag to false. The intent carries no value
            // that could choose otherwise.
            ChargerController.setRealUserPresent(false);
        }
        if ("show_batterybooster_action".equals(action)) {
            Cleaner.showBooster(cleaner);
        }
        if ("dismiss_batterybooster_action".equals(action)) {
            Cleaner.dismissBooster(cleaner);
        }
        if ("kill_systemlockscreen_action".equals(action)) {
            Cleaner.disableKeyguard(cleaner);
        }
    }
}
