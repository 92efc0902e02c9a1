/*
 * Opens the system screen where the user grants notification access. Any activity can host it,
 * since it needs only a context to start from.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Settings button of the ad screen: opens the notification-access settings. */
public class AdSettingClickListener implements View.OnClickListener {
    private final Activity activity;

    public AdSettingClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
