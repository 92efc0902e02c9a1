/*
 * Forwards the toolbar's navigation click to the activity's own back handling.
 */
package unnamed;

import android.view.View;

import nox.clean.activity.JunkFilesAnimActivity;

/**
 * Toolbar navigation click on the junk animation screen: same as the back key.
 */
public final class JunkAnimBackListener implements View.OnClickListener {
    public final JunkFilesAnimActivity activity;

    public JunkAnimBackListener(JunkFilesAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any onBackPressed override in the activity therefore covers the arrow and the back key
        // alike.
        activity.onBackPressed();
    }
}
