/*
 * Takes a snapshot of NotificationMonitor's notification list and sends it to the history
 * activity's handler as message 0.
 */
package unnamed;

import com.android.notificationlibrary.HistoryActivity;
import com.android.notificationlibrary.HistoryBean;
import com.android.notificationlibrary.NotificationMonitor;

import java.util.ArrayList;

/** Copies the monitor's list off the main thread and hands the copy to the history handler. */
public class LoadNotificationsTask implements Runnable {
    private final HistoryActivity activity;

    public LoadNotificationsTask(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Because of the copy, later changes to the monitor's list do not alter what the handler
        // receives.
        ArrayList<HistoryBean> copy = new ArrayList<>(NotificationMonitor.notificationList);
        HistoryActivity.getHandler(activity).obtainMessage(0, copy).sendToTarget();
    }
}
