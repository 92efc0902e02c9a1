/*
 * Drives the charging-screen feature through ChargerHelper and broadcasts, checking what each step
 * changes. The checks cover the stored first-install time, the config handed to Charger, the
 * enable and charging flags in preferences, and which activity starts on each screen event. setUp
 * resets static state because those statics outlive each test. plugIn posts a sticky battery
 * broadcast reporting AC power. send broadcasts an action, idles the main looper and returns the
 * next started activity, or null. The later tests cover the booster's process stopping and touch
 * blocking, and the locker's level text and page-based closing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import java.time.Duration;
import java.util.Arrays;

import nox.adcore.outside.aio.activity.BoosterActivity;
import nox.adcore.outside.aio.activity.LockerActivity;
import nox.adcore.outside.aio.service.Charger;
import nox.adcore.outside.aio.service.Cleaner;
import nox.adcore.outside.aio.view.ChargerView.LockerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ChargerFeatureTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ChargerHelper.setConfig(new ChargerConfig(), null);
        Charger.config = null;
        BoosterActivity.current = null;
    }

    private void plugIn() {
        plugIn(20);
    }

    private void plugIn(int level) {
        // The broadcast is sticky, so code that reads the current battery intent later still sees
        // it. A level of 20 on a scale of 100 is 20%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private Intent send(String action) {
        app.sendBroadcast(new Intent(action));
        // Receivers run on the main looper here, so it must be idled before started activities are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startKeepsFirstInstallTimeAndHandsConfigToCharger() {
        // The first start stores the install time. The clock then moves 5 minutes, so a second
        // start that overwrote the value would be caught. Key and channel, by contrast, must take
        // the second call's values.
        ChargerHelper.start(app, "key1", "0", new ChargeAdCallback(app));
        long first = PrefsStore.getLong(app, "user_first_install_time", 0L);
        assertTrue(first > 0);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        ChargerHelper.start(app, "key2", "7", new ChargeAdCallback(app));

        assertEquals(first, PrefsStore.getLong(app, "user_first_install_time", 0L));
        assertEquals("key2", Charger.config.key);
        assertEquals("7", Charger.config.channel);
    }

    @Test
    public void setEnabledAndSetChargingReachCharger() {
        ChargerHelper.start(app, "key", "0", new ChargeAdCallback(app));
        // The screen is not shown until the battery broadcast reports power.
        assertFalse(Charger.shouldShow(app));
        plugIn();
        assertTrue(Charger.shouldShow(app));

        ChargerHelper.setEnabled(false);
        // Reading with a default of true proves that false was actually written.
        assertFalse(PrefsStore.getBoolean(app, Charger.KEY_ENABLED, true));
        assertFalse(Charger.shouldShow(app));
        assertFalse(ChargerHelper.isEnabled() || ChargerHelper.isActive());
        ChargerHelper.setEnabled(true);
        ChargerHelper.setCharging(false);
        assertFalse(PrefsStore.getBoolean(app, Charger.KEY_CHARGING, true));
        assertFalse(Charger.shouldShow(app));

        // A config given through setConfig reaches Charger on CONFIG_UPDATED.
        ChargerHelper.setConfig(new ChargerConfig(), null);
        // After this broadcast shouldShow is true again, even though charging was set to false
        // just above.
        send("com.boost.clean.cleaner.mi.cpu.CONFIG_UPDATED");
        assertTrue(Charger.shouldShow(app));
    }

    @Test
    public void screenStateReceiverDrivesCleaner() {
        ChargerHelper.start(app, "key", "0", new ChargeAdCallback(app));
        plugIn();
        // MyApp.onCreate started the clean feature.
        Cleaner cleaner = ChargerController.cleaner;
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(KeyguardManager.class);

        // Screen-off while plugged in starts LockerActivity and clears cleaner.screenOn. The
        // booster show action and screen-on start nothing.
        assertEquals(LockerActivity.class.getName(), send(Intent.ACTION_SCREEN_OFF).getComponent().getClassName());
        assertFalse(cleaner.screenOn);
        assertNull(send("show_batterybooster_action"));
        assertNull(send(Intent.ACTION_SCREEN_ON));
        assertTrue(cleaner.screenOn);

        // The system sends USER_PRESENT once the keyguard is gone: a secured phone opens the booster.
        shadowOf(keyguard).setKeyguardLocked(false);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        // With the keyguard unlocked and secure, the system USER_PRESENT starts the booster and
        // the app's own REAL_USER_PRESENT starts nothing. With the keyguard not secure, the two
        // swap roles.
        assertEquals(BoosterActivity.class.getName(), send(Intent.ACTION_USER_PRESENT).getComponent().getClassName());
        assertNull(send("com.boost.clean.cleaner.mi.cpu.REAL_USER_PRESENT"));
        shadowOf(keyguard).setIsKeyguardSecure(false);
        assertNull(send(Intent.ACTION_USER_PRESENT));
        assertEquals(BoosterActivity.class.getName(),
                send("com.boost.clean.cleaner.mi.cpu.REAL_USER_PRESENT").getComponent().getClassName());

        send("com.boost.clean.cleaner.mi.cpu.USE_REAL_USER_PRESENT");
        assertFalse(ChargerController.realUserPresent);

        // The booster stops other apps' background processes, blocking touches while it plays.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other", 2, new String[] {"com.other"});
        // IMPORTANCE_CACHED marks the process as background. getBackgroundPackage then reports the
        // package the booster passed to killBackgroundProcesses.
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = app.getSystemService(ActivityManager.class);
        shadowOf(am).setProcesses(Arrays.asList(other));
        ActivityController<BoosterActivity> booster = Robolectric.buildActivity(BoosterActivity.class).setup();
        // One listed process gives "1 apps stopped".
        assertEquals("1 apps stopped", ((TextView) booster.get().findViewById(R.id.booster_text)).getText().toString());
        assertEquals("com.other", shadowOf(am).getBackgroundPackage());
        assertTrue(booster.get().frame.blockTouch);
        // Touches stay blocked until BOOST_MILLIS have passed on the main looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BoosterActivity.BOOST_MILLIS));
        assertFalse(booster.get().frame.blockTouch);
        // While the booster is open, the show action starts no second activity; the dismiss action
        // finishes it.
        assertNull(send("show_batterybooster_action"));
        send("dismiss_batterybooster_action");
        assertTrue(booster.get().isFinishing());
        booster.destroy();

        send("kill_systemlockscreen_action");
        // The kill action disables the cleaner's keyguard lock, which is read back through the
        // shadow's enabled flag.
        assertFalse(shadowOf(cleaner.keyguardLock).isEnabled());
    }

    @Test
    public void lockerLevelFollowsTheBattery() {
        ChargerHelper.start(app, "key", "0", new ChargeAdCallback(app));
        // The capacity property supplies the 20% shown first. The later broadcast at 64 must
        // update the same TextView.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 20);
        plugIn();
        Intent started = send(Intent.ACTION_SCREEN_OFF);
        // The locker is built from the intent the receiver started, so it sees the same extras.
        ActivityController<LockerActivity> locker = Robolectric.buildActivity(LockerActivity.class, started).setup();
        TextView level = ((LockerView) ((ViewGroup) locker.get().findViewById(android.R.id.content)).getChildAt(0)).levelText;
        assertEquals("Charging 20%", level.getText().toString());

        plugIn(64);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Charging 64%", level.getText().toString());
    }

    @Test
    public void lockerClosesOffPageOne() {
        LockerActivity activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
        LockerView locker = (LockerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The locker opens on page 1. Selecting page 1 again keeps it open, and moving to page 0
        // finishes the activity.
        assertEquals(1, locker.getCurrentItem());
        new LockerPageChangeListener(locker).onPageSelected(1);
        assertFalse(activity.isFinishing());
        locker.setCurrentItem(0);
        assertTrue(activity.isFinishing());
    }
}
