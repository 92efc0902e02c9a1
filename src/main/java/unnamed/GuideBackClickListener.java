/*
 * Closes GuidActivity from its back button by calling finish, which returns to whatever screen is
 * beneath it.
 */
package unnamed;

import android.view.View;

import com.android.notificationlibrary.GuidActivity;

/** Back button of the guide screen: closes it. */
public class GuideBackClickListener implements View.OnClickListener {
    private final GuidActivity activity;

    public GuideBackClickListener(GuidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
