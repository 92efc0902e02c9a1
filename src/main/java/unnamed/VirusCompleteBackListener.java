/*
 * Holds a VirusCompleteActivity and forwards every toolbar navigation click to its onBackPressed;
 * the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import nox.clean.activity.VirusCompleteActivity;

/**
 * Toolbar navigation click: the same as pressing back.
 */
public class VirusCompleteBackListener implements View.OnClickListener {
    public final VirusCompleteActivity activity;

    public VirusCompleteBackListener(VirusCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
