/*
 * Sends the user to the system notification-listener access page. The Intent names no package, so
 * the full list of apps is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Guide text: opens the system notification-access settings. */
public class GuideTextClickListener implements View.OnClickListener {
    private final Activity activity;

    public GuideTextClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This starts from an activity, so no NEW_TASK flag is needed.
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
