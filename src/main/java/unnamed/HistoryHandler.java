/*
 * Runs on the main looper and, in one step, swaps the history list's contents and toggles its
 * empty and non-empty views.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.android.notificationlibrary.HistoryActivity;

import java.util.ArrayList;
import java.util.Collection;

/** On the main thread, shows the notifications a LoadNotificationsTask copied (msg.obj). */
public class HistoryHandler extends Handler {
    private final HistoryActivity activity;

    public HistoryHandler(HistoryActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList notifications = HistoryActivity.getNotifications(activity);
        // The activity's list object is refilled in place rather than replaced, so any holder of
        // the same reference sees the new rows.
        notifications.clear();
        notifications.addAll((Collection) msg.obj);
        HistoryActivity.getAdapter(activity).notifyDataSetChanged();
        // An empty result shows the all-clear layout and hides both the list and the clear-all
        // button; any rows reverse all three.
        boolean empty = notifications.isEmpty();
        HistoryActivity.getGreatStateLayout(activity).setVisibility(empty ? View.VISIBLE : View.GONE);
        HistoryActivity.getListViewLayout(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
        HistoryActivity.getClearAllButton(activity).setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
