/*
 * Broadcast receiver bound to one HistoryActivity; every broadcast it gets triggers a full reload
 * of that screen's list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.notificationlibrary.HistoryActivity;

/** Reloads the history list when the monitor has collected a new notification. */
public class HistoryNotificationReceiver extends BroadcastReceiver {
    private final HistoryActivity activity;

    public HistoryNotificationReceiver(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast reloads everything, so several quick notifications cause several full
        // reloads.
        HistoryActivity.callLoadNotifications(activity);
    }
}
