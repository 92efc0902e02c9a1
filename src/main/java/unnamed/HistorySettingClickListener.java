/*
 * Opens the system notification-listener access page from the history screen, so access can be
 * granted or revoked there.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Settings button of the history screen: opens the notification-access settings. */
public class HistorySettingClickListener implements View.OnClickListener {
    private final Activity activity;

    public HistorySettingClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This starts from an activity, so no NEW_TASK flag is needed.
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
