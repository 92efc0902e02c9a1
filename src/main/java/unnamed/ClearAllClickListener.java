/*
 * Click handler for the history screen's clear-all button. It uses HistoryActivity's own delete
 * path and then hides the list views.
 */
package unnamed;

import android.view.View;

import com.android.notificationlibrary.HistoryActivity;

/**
 * Clears every row: deleting past the end empties the list, shows the empty state and tells the
 * monitor -1.
 */
public class ClearAllClickListener implements View.OnClickListener {
    private final HistoryActivity activity;

    public ClearAllClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes the list's size as the position, which is one past the last row. The two hides
        // that follow assume the list is now empty.
        HistoryActivity.callDeleteNotification(activity, HistoryActivity.getNotifications(activity).size());
        HistoryActivity.getListViewLayout(activity).setVisibility(View.GONE);
        HistoryActivity.getClearAllButton(activity).setVisibility(View.GONE);
    }
}
