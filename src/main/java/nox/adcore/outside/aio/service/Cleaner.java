/*
 * Tracks whether the screen is on and opens feature screens in response to screen events. The
 * static handlers each take the Cleaner instance. screenOn starts from PowerManager.isInteractive
 * and is updated on screen off and on; showBooster depends on it. Launches come from a plain
 * Context, so each one adds FLAG_ACTIVITY_NEW_TASK.
 */
package nox.adcore.outside.aio.service;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import nox.adcore.outside.aio.activity.BaseActivity;
import nox.adcore.outside.aio.activity.BoosterActivity;
import nox.adcore.outside.aio.activity.LockerActivity;
import unnamed.DebugLog;

/**
 * The screen-state side of the clean feature, driven by ScreenStateReceiver: screen off brings up
 * the charging locker when Charger allows it; an unlock or the show action opens the battery
 * booster while the screen is on; the kill action disables the system lock screen.
 */
public class Cleaner {
    public final Context context;
    /**
     * Seeded at construction, so a booster request before the first screen event still sees the
     * real state.
     */
    public boolean screenOn;
    /**
     * Created on the first disableKeyguard and reused, so repeated calls act on the same lock.
     */
    public KeyguardManager.KeyguardLock keyguardLock;

    public Cleaner(Context context) {
        this.context = context;
        screenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static KeyguardManager getKeyguardManager(Context context) {
        return (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /** Screen off. */
    public static void onScreenOff(Cleaner cleaner) {
        cleaner.screenOn = false;
        // screenOn is cleared first, so showBooster does nothing until the screen is back on.
        if (Charger.shouldShow(cleaner.context)) {
            cleaner.open(LockerActivity.class);
        }
    }

    /** Screen on. */
    public static void onScreenOn(Cleaner cleaner) {
        cleaner.screenOn = true;
    }

    /** The user is present. */
    public static void onUserPresent(Cleaner cleaner) {
        showBooster(cleaner);
    }

    /** Shows the battery booster unless it is up already. */
    public static void showBooster(Cleaner cleaner) {
        // Both must hold: no booster while the screen is off, and none on top of one already
        // showing.
        if (cleaner.screenOn && BoosterActivity.current == null) {
            cleaner.open(BoosterActivity.class);
        }
    }

    /** Dismisses the battery booster. */
    public static void dismissBooster(Cleaner cleaner) {
        // close ignores null, so this does nothing when no booster is showing.
        BaseActivity.close(BoosterActivity.current);
    }

    /** Disables the system lock screen. */
    public static void disableKeyguard(Cleaner cleaner) {
        if (cleaner.keyguardLock == null) {
            cleaner.keyguardLock = getKeyguardManager(cleaner.context).newKeyguardLock(DebugLog.TAG);
        }
        cleaner.keyguardLock.disableKeyguard();
    }

    public void open(Class<?> activity) {
        // NEW_TASK allows the start when context is not an activity.
        context.startActivity(new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
