/*
 * Closes HistoryActivity from its back button by calling finish, which returns to whatever screen
 * is beneath it.
 */
package unnamed;

import android.view.View;

import com.android.notificationlibrary.HistoryActivity;

/** Back button of the history screen: closes it. */
public class HistoryBackClickListener implements View.OnClickListener {
    private final HistoryActivity activity;

    public HistoryBackClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
