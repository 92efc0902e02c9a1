/*
 * Sends a heartbeat report on a repeating alarm. At most once every 24 hours, it also runs the
 * SDK-switch steps and stores the time. scheduleHeartRate sets the alarm, and each alarm firing
 * arrives in onStartCommand.
 */
package nox.clean.core.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import unnamed.DebugLog;
import unnamed.DotReporter;
import unnamed.PrefsStore;

public class DotService extends Service {

    public final String tag = DotService.class.getSimpleName();

    public static void scheduleHeartRate(Context context) {
        DebugLog.log("DotService", "startPreloadService");
        Intent intent = new Intent(context, DotService.class);
        intent.setAction("DOT_HEART_RATE");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses the same pending intent, so calling again
        // replaces the repeating alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getService(context,
                1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // The first firing comes 5 seconds from now on the elapsed-time clock, and it wakes the
        // device.
        long elapseMillis = SystemClock.elapsedRealtime() + 5000;
        long interval = PrefsStore.getLong(context, "report_sdk_switch_interval");
        // Any interval below one minute, including an unset 0, becomes two minutes. For example,
        // 30,000 becomes 120,000, while 300,000 stays as it is.
        if (interval < 60 * 1000L) {
            interval = 120 * 1000L;
        }
        DebugLog.log("DotService", "repeatTime:" + interval);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapseMillis, interval,
                pendingIntent);
    }

    public final void reportDot() {
    }

    public final void cleanSdkSwitch() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DotReporter.getInstance().report(DotService.this, tag, "HEART_RATE_DOT");
        long time = PrefsStore.getLong(this, "REPORT_SDK_SWITCH_TIME", 0L);
        long now = System.currentTimeMillis();
        // REPORT_SDK_SWITCH_TIME defaults to 0, so the first start always runs this block. The
        // time is stored only after the steps finish.
        if ((now - time) > 24 * 60 * 60 * 1000L) {
            cleanSdkSwitch();
            DebugLog.log("DotService", "DotService:dotCleanSdkSwitch");
            reportDot();
            PrefsStore.putLong(this, "REPORT_SDK_SWITCH_TIME", now);
        }
        return super.onStartCommand(intent, flags, startId);
    }

}
