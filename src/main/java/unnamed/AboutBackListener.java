package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation click: closes the screen.
 */
public final class AboutBackListener implements View.OnClickListener {
    public final Activity activity;

    public AboutBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
