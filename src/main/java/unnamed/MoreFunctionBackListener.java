/*
 * Toolbar back for MoreFunctionActivity: it finishes the activity directly and does not go through
 * onBackPressed.
 */
package unnamed;

import android.view.View;

import nox.clean.activity.MoreFunctionActivity;

public class MoreFunctionBackListener implements View.OnClickListener {
    public final MoreFunctionActivity activity;

    public MoreFunctionBackListener(MoreFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
