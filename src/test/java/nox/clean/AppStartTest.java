/*
 * Checks what MyApp's start leaves behind and the heartbeat and activity bookkeeping it sets up.
 * That covers the shared instance and context, and a virus database copied from assets only when
 * absent. It also covers a repeating DotService alarm whose interval comes from preferences, a
 * heartbeat report that records its switch time at most once a day, and a count of live
 * activities.
 */
package nox.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import nox.clean.activity.AboutUsActivity;
import nox.clean.activity.FeedbackActivity;
import nox.clean.core.service.DotService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppContext;
import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    @Test
    public void startRunsTheChainAndCopiesVirusDbOnce() throws Exception {
        assertSame(app, MyApp.getInstance());
        assertSame(app, AppContext.get());
        assertEquals(app.getPackageName(), app.processName);

        File db = new File(app.getFilesDir(), "viruses.db");
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = sql.rawQuery("SELECT package_name FROM virus", null);
        assertTrue(c.getCount() > 0);
        c.close();
        sql.close();

        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write(1);
        }
        // The copy target was overwritten with one byte; copying again must leave it, so existing
        // files are kept.
        app.copyAssetDatabase("viruses.db");
        assertEquals(1, db.length());
    }

    @Test
    public void heartbeatUsesStoredIntervalOrTwoMinutes() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // With no interval stored, the default of 120 s applies.
        assertEquals(120 * 1000L, scheduled.get(0).getIntervalMs());
        assertEquals(DotService.class.getName(),
                shadowOf(scheduled.get(0).operation).getSavedIntent().getComponent().getClassName());

        // A stored 30-minute interval replaces the alarm when scheduleHeartRate runs again.
        PrefsStore.putLong(app, "report_sdk_switch_interval", 30 * 60 * 1000L);
        DotService.scheduleHeartRate(app);
        assertEquals(30 * 60 * 1000L, alarms.getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void heartbeatReportsAndRecordsSwitchTimeOncePerDay() {
        DotService service = Robolectric.setupService(DotService.class);
        // The first heartbeat logs its report and stores a nonzero switch time.
        service.onStartCommand(new Intent("DOT_HEART_RATE"), 0, 1);
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(l -> l.msg.contains("HEART_RATE_DOT")));
        assertNotEquals(0L, PrefsStore.getLong(app, "REPORT_SDK_SWITCH_TIME"));

        long twoHoursAgo = System.currentTimeMillis() - 2 * 60 * 60 * 1000L;
        // A switch time two hours old is within the day, so the next heartbeat leaves it
        // unchanged.
        PrefsStore.putLong(app, "REPORT_SDK_SWITCH_TIME", twoHoursAgo);
        service.onStartCommand(new Intent("DOT_HEART_RATE"), 0, 2);
        assertEquals(twoHoursAgo, PrefsStore.getLong(app, "REPORT_SDK_SWITCH_TIME"));

        // 26 hours old is past a day, so the heartbeat records a newer time.
        PrefsStore.putLong(app, "REPORT_SDK_SWITCH_TIME", twoHoursAgo - 24 * 60 * 60 * 1000L);
        service.onStartCommand(new Intent("DOT_HEART_RATE"), 0, 3);
        assertTrue(PrefsStore.getLong(app, "REPORT_SDK_SWITCH_TIME") > twoHoursAgo);
    }

    @Test
    public void activitiesRegisterWhileAlive() {
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class).setup();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Both live activities are counted, and destroying one drops it from the count.
        assertEquals(2, app.getActivityCount());

        feedback.pause().stop().destroy();
        assertEquals(1, app.getActivityCount());

        // finishActivities finishes every registered activity and empties the count.
        app.finishActivities();
        assertTrue(about.isFinishing());
        assertEquals(0, app.getActivityCount());
    }
}
