/*
 * Logs every broadcast it gets, then acts only on ACTION_BATTERY_LOW. Unless the stored daily
 * counter has passed the stored maximum, it posts a notification that opens BatterySaverActivity
 * and then increments the counter.
 */
package nox.clean.core.broadcast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.BatterySaverActivity;

import unnamed.DebugLog;
import unnamed.NotificationHelper;
import unnamed.PrefsStore;

/**
 * AlarmService's receiver for battery, headset and screen broadcasts: logs each one. A low battery
 * posts the battery-saver reminder, held back once the day's count is over its maximum.
 */
public class ServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("ServiceReceiver", "onReceive " + intent.getAction());
        // With the defaults (max 2, count 0) the notice is posted at counts 0, 1 and 2 and held
        // back from count 3 on, because only a count above the maximum stops it.
        if (!Intent.ACTION_BATTERY_LOW.equals(intent.getAction())
                || PrefsStore.getInt("batterysaver_push_day_max_times", 2) < PrefsStore.getInt("batterysaver_push_day_current_times", 0)) {
            return;
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for this
        // activity, so a tap always uses the intent built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, BatterySaverActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationHelper.showNotification(context, (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE),
                context.getString(R.string.battery_saver_notification_title),
                context.getString(R.string.battery_saver_notification_body), 14, pendingIntent);
        PrefsStore.putInt("batterysaver_push_day_current_times",
                PrefsStore.getInt("batterysaver_push_day_current_times", 0) + 1);
    }
}
