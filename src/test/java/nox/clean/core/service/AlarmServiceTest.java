/*
 * Tests the alarm-driven reminder service by calling its start command, its check methods and a
 * low-battery broadcast, then reading what was posted. setUp points MemoryInfo.thermalDir at a
 * cache folder with one zone at 30 °C and sets 90 of 100 bytes free, so by default no temperature
 * or memory reminder is due; each test then changes a single condition such as the temperature,
 * the free memory, a stored time stamp, the clipboard, the process list or the stored upgrade
 * JSON. take() reads and cancels a notification, so each check sees only what its own call posted.
 * Time stamps are stored in PrefsStore as milliseconds, mostly set relative to now through ago().
 */
package nox.clean.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Arrays;

import nox.clean.activity.BatterySaverActivity;
import nox.clean.activity.CocoJunkFilesNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowSystemClock;

import unnamed.MemoryInfo;
import unnamed.PrefsStore;
import unnamed.PushManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmServiceTest {

    /**
     * One hour in milliseconds as a long, so products such as 25 * HOUR do not overflow int.
     */
    private static final long HOUR = 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private File thermal;

    @Before
    public void setUp() throws Exception {
        thermal = new File(app.getCacheDir(), "thermal");
        // Makes thermal_zone0 so setTemperature can write its temp file.
        new File(thermal, "thermal_zone0").mkdirs();
        MemoryInfo.thermalDir = thermal;
        setTemperature(30);
        memory(100, 90);
    }

    private void setTemperature(int celsius) throws Exception {
        try (FileWriter w = new FileWriter(new File(thermal, "thermal_zone0/temp"))) {
            // The value is written in thousandths of a degree, so 30 becomes 30000.
            w.write(celsius * 1000 + "\n");
        }
    }

    private void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** The notification posted under id since the last look (then removed), or null. */
    private Notification take(int id) {
        Notification n = shadowOf(nm).getNotification(id);
        // Cancelling clears the shadow's entry, so a later take of the same id returns null unless
        // something posts again.
        nm.cancel(id);
        return n;
    }

    /** Stores under key the time ms before now. */
    private void ago(String key, long ms) {
        PrefsStore.putLong(app, key, System.currentTimeMillis() - ms);
    }

    @Test
    public void startCommandResetsTheDayOnceClearsNewInstallAndReschedules() {
        PrefsStore.putInt(app, "batterysaver_push_day_current_times", 5);
        PrefsStore.putBoolean(app, "init_is_new_install", true);
        PrefsStore.putBoolean(app, "init_is_new_user", true);
        // Install time 25 hours back, with the new-install and new-user flags set and the day
        // count at 5, all of which the start command is expected to reset.
        PrefsStore.putLong(app, "init_install_system_time", System.currentTimeMillis() - 25 * HOUR);

        long before = System.currentTimeMillis();
        // startCommand(0, 1) passes flags 0 and start id 1.
        AlarmService service = Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
        long after = System.currentTimeMillis();
        assertEquals(0, PrefsStore.getInt(app, "batterysaver_push_day_current_times"));
        assertFalse(PrefsStore.getBoolean(app, "init_is_new_install"));
        assertFalse(PrefsStore.getBoolean(app, "init_is_new_user"));
        assertEquals(InstallService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Picks the scheduled alarm whose PendingIntent targets AlarmService, ignoring any others.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().stream().filter(a -> AlarmService.class.getName().equals(
                        shadowOf(a.operation).getSavedIntent().getComponent().getClassName())).findFirst().get();
        // Bracketing with before and after shows the next run is set 300000 ms, five minutes,
        // after the call.
        assertTrue(alarm.getTriggerAtMs() >= before + 300000L && alarm.getTriggerAtMs() <= after + 300000L);

        // Later the same day the counters stay; a day on they are reset again.
        PrefsStore.putInt(app, "batterysaver_push_day_current_times", 4);
        // A second start in the same day keeps the count at 4; moving init_is_new_day back just
        // over 24 hours makes the next start reset it to 0.
        service.onStartCommand(new Intent(app, AlarmService.class), 0, 2);
        assertEquals(4, PrefsStore.getInt(app, "batterysaver_push_day_current_times"));
        ago("init_is_new_day", 24 * HOUR + 1000);
        service.onStartCommand(new Intent(app, AlarmService.class), 0, 3);
        assertEquals(0, PrefsStore.getInt(app, "batterysaver_push_day_current_times"));
    }

    @Test
    public void eachReminderIsPostedOnlyWhenItsConditionHolds() throws Exception {
        AlarmService service = Robolectric.setupService(AlarmService.class);

        service.checkCpuCoolerPush();
        // At 30 °C nothing is posted under id 12; at 40 °C the reminder appears.
        assertNull(take(12));
        setTemperature(40);
        service.checkCpuCoolerPush();
        assertEquals("CPU is running hot", take(12).extras.getString(Notification.EXTRA_TITLE));

        service.checkRamAcceleratePush();
        assertNull(take(13));
        // 40 of 100 free is 60 % in use, the figure in the title.
        memory(100, 40);
        service.checkRamAcceleratePush();
        assertEquals("Memory 60% in use", take(13).extras.getString(Notification.EXTRA_TITLE));

        // 23 hours since the last scan posts nothing and 25 hours posts, so the limit lies between
        // them.
        ago("scan_time_system", 23 * HOUR);
        service.checkScanPush();
        assertNull(take(10));
        ago("scan_time_system", 25 * HOUR);
        service.checkScanPush();
        assertTrue(shadowOf(take(10).contentIntent).isActivity());
        // The time is recorded: the next run, 5 minutes on, posts none.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        service.checkScanPush();
        assertNull(take(10));

        // A junk clean just now posts nothing; 13 hours ago posts a reminder that opens
        // CocoJunkFilesNewActivity with the "from" extra.
        PrefsStore.putLong(app, "junk_clean_time_system", System.currentTimeMillis());
        service.checkJunkCleanPush();
        assertNull(take(20));
        ago("junk_clean_time_system", 13 * HOUR);
        service.checkJunkCleanPush();
        Intent junk = shadowOf(take(20).contentIntent).getSavedIntent();
        assertEquals(CocoJunkFilesNewActivity.class.getName(), junk.getComponent().getClassName());
        assertEquals("JunkCleanNotification", junk.getStringExtra("from"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        service.checkJunkCleanPush();
        assertNull(take(20));

        service.checkPrivacyClipboardPush();
        assertNull(take(15));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("pin", "1234"));
        service.checkPrivacyClipboardPush();
        assertTrue(take(15) != null);

        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        // Three entries of one process give a count of 3, held back at threshold 4 and posted at
        // threshold 3.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(p, p, p));
        PrefsStore.putInt(app, "memorycleannotice_threshold", 4);
        service.checkMemoryCleanPush();
        // Blocks on an empty task queued after the work checkMemoryCleanPush handed to the
        // executor, so the notification is looked for only after that work has run.
        PushManager.getInstance(app).executor.submit(() -> { }).get();
        assertNull(take(16));
        PrefsStore.putInt(app, "memorycleannotice_threshold", 3);
        service.checkMemoryCleanPush();
        PushManager.getInstance(app).executor.submit(() -> { }).get();
        assertEquals("3 processes are running", take(16).extras.getString(Notification.EXTRA_TITLE));
        // Only the posted reminder raises the day count, so it ends at 1.
        assertEquals(1, PrefsStore.getInt(app, "memorycleannotice_push_day_current_times"));
    }

    @Test
    public void intervalDailyLimitNewInstallAndDailyTotalHoldBackReminders() throws Exception {
        AlarmService service = Robolectric.setupService(AlarmService.class);
        // 50 °C is above the level that posts the CPU reminder.
        setTemperature(50);
        service.checkCpuCoolerPush();
        assertTrue(take(12) != null);
        service.checkCpuCoolerPush();
        assertNull(take(12));   // within the 3 h interval
        // Moving the last post just past three hours lets the third check post, and the day count
        // reaches 2.
        ago("cpucooler_cpu_notification_system_time", 3 * HOUR + 1000);
        service.checkCpuCoolerPush();
        assertTrue(take(12) != null);
        assertEquals(2, PrefsStore.getInt(app, "cpucooler_push_day_current_times"));

        // The daily limit: more than the day's maximum (2) already shown.
        PrefsStore.putInt(app, "cpucooler_push_day_current_times", 3);
        ago("cpucooler_cpu_notification_system_time", 4 * HOUR);
        service.checkCpuCoolerPush();
        assertNull(take(12));
        PrefsStore.putInt(app, "cpucooler_push_day_current_times", 0);

        // A reminder with a priority waits while the install is new, and once the day's total is over.
        PrefsStore.putInt(app, "cpucooler_priority", 1);
        PrefsStore.putBoolean(app, "init_is_new_install", true);
        service.checkCpuCoolerPush();
        assertNull(take(12));
        PrefsStore.putBoolean(app, "init_is_new_install", false);
        // Maximum 1 with 2 already counted holds it back; with 1 counted it still posts, so it
        // waits only once the count is over the maximum, and the post raises the total to 2.
        PrefsStore.putInt(app, "config_push_current_max_day_times", 1);
        PrefsStore.putInt(app, "config_push_current_day_times", 2);
        service.checkCpuCoolerPush();
        assertNull(take(12));
        PrefsStore.putInt(app, "config_push_current_day_times", 1);
        service.checkCpuCoolerPush();
        assertTrue(take(12) != null);
        assertEquals(2, PrefsStore.getInt(app, "config_push_current_day_times"));
    }

    @Test
    public void lowBatteryPostsTheBatterySaverReminderUntilTheDayIsOverItsMaximum() {
        // Only create runs; the low-battery broadcasts below are still answered, which shows the
        // service listens for them from creation.
        Robolectric.buildService(AlarmService.class).create();
        int posted = 0;
        for (int i = 0; i < 5; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
            // Broadcasts are delivered on the main looper, so it is idled before looking for the
            // notification.
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = take(14);
            if (n != null) {
                posted++;
                assertEquals("Battery is low", n.extras.getString(Notification.EXTRA_TITLE));
                assertEquals(BatterySaverActivity.class.getName(),
                        shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }
        // Maximum 2: posted at counts 0, 1 and 2, then held back.
        assertEquals(3, posted);
        // The count rises only with each post, so it stops at 3 while the last two broadcasts are
        // held back.
        assertEquals(3, PrefsStore.getInt(app, "batterysaver_push_day_current_times"));
    }

    /**
     * Stores an upgrade config whose version is 99 and whose daily maximum is 2, with `links`
     * added just before the closing brace, then resets the day count and moves the last notice 21
     * minutes back so the stored interval has passed.
     */
    private void upgradeConfig(String links) {
        PrefsStore.putString(app, "config_upgrade", "{\"version_code\":99,\"activity_title\":\"Update\","
                + "\"activity_message\":\"Faster\",\"service_request_time\":10000,\"service_notic_time\":20,"
                + "\"notic_day_max_time\":2" + links + "}");
        PrefsStore.putInt(app, "notic_day_max_time", 0);
        ago("notic_time", 21 * 60 * 1000L);
    }

    @Test
    public void upgradeNoticeFollowsStoredConfigAndDailyMaximum() {
        AlarmService service = Robolectric.setupService(AlarmService.class);
        // Stores the current time under update_system_time before the checks.
        PrefsStore.putLong(app, "update_system_time", System.currentTimeMillis());
        upgradeConfig(",\"download_url\":\"http://127.0.0.1:1/u.apk\"");
        int posted = 0;
        for (int i = 0; i < 3; i++) {
            service.checkUpgradeAndNotice();
            Notification n = take(10000);
            if (n != null) {
                posted++;
                assertEquals("Update", n.extras.getString(Notification.EXTRA_TITLE));
                ShadowPendingIntent pi = shadowOf(n.contentIntent);
                assertTrue(pi.isService());
                assertEquals(DownloadService.class.getName(), pi.getSavedIntent().getComponent().getClassName());
                assertEquals("http://127.0.0.1:1/u.apk", pi.getSavedIntent().getStringExtra("url"));
            }
            // Each pass moves the last notice back again, so only the daily maximum of 2 can stop
            // the third.
            ago("notic_time", 21 * 60 * 1000L);
        }
        assertEquals(2, posted);

        // With both links present the notice opens the store link as an activity, so gp_link is
        // used instead of download_url.
        upgradeConfig(",\"gp_link\":\"market://details?id=x\",\"download_url\":\"http://127.0.0.1:1/u.apk\"");
        service.checkUpgradeAndNotice();
        ShadowPendingIntent store = shadowOf(take(10000).contentIntent);
        assertTrue(store.isActivity());
        assertEquals("market://details?id=x", store.getSavedIntent().getDataString());

        // With neither link the notice still starts DownloadService, but without a "url" extra.
        upgradeConfig("");
        service.checkUpgradeAndNotice();
        Intent upgrade = shadowOf(take(10000).contentIntent).getSavedIntent();
        assertEquals(DownloadService.class.getName(), upgrade.getComponent().getClassName());
        assertFalse(upgrade.hasExtra("url"));

        // With version_code 1 nothing is posted, even though the count and the last notice time
        // are reset as before.
        PrefsStore.putString(app, "config_upgrade", "{\"version_code\":1,\"service_request_time\":10000}");
        PrefsStore.putInt(app, "notic_day_max_time", 0);
        ago("notic_time", 21 * 60 * 1000L);
        service.checkUpgradeAndNotice();
        assertNull(take(10000));
    }
}
