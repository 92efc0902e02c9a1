/*
 * Hands the back tap to AdActivity.callCloseActivity, which does the dropping and closing. The
 * listener itself holds only the activity.
 */
package unnamed;

import android.view.View;

import com.android.notificationlibrary.AdActivity;

/** Back button of the ad screen: drops the ad and closes. */
public class AdBackClickListener implements View.OnClickListener {
    private final AdActivity activity;

    public AdBackClickListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdActivity.callCloseActivity(activity);
    }
}
