/*
 * When run, asks HistoryActivity to delete the row at the position captured at construction, so
 * that index must still name the intended row when the task executes.
 */
package unnamed;

import com.android.notificationlibrary.HistoryActivity;

/** Removes an opened notification's row (and, by broadcast, the monitor's entry). */
public class RemoveItemTask implements Runnable {
    private final HistoryActivity activity;
    private final int position;

    public RemoveItemTask(HistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        HistoryActivity.callDeleteNotification(activity, position);
    }
}
