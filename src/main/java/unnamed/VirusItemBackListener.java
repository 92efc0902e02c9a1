/*
 * Holds a VirusItemActivity and forwards every toolbar navigation click to its onBackPressed,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import nox.clean.activity.VirusItemActivity;

/**
 * Toolbar navigation click: the same as pressing back.
 */
public class VirusItemBackListener implements View.OnClickListener {
    public final VirusItemActivity activity;

    public VirusItemBackListener(VirusItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
