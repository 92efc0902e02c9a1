/*
 * Bound to one row position of a VirusCompleteActivity, it drops that app from both the selection
 * set and the app list when refreshed.
 */
package unnamed;

import nox.clean.activity.VirusCompleteActivity;

/**
 * The app at position was ignored or uninstalled on its detail screen: it leaves the list and
 * the selection.
 */
public class VirusItemResultCallback implements VirusCompleteActivity.ResultCallback {
    public final VirusCompleteActivity activity;
    public final int position;

    public VirusItemResultCallback(VirusCompleteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        // The package name must be read before removeAppAt, because afterwards position points at
        // the next app or past the end.
        activity.adapter.selectedPackages.remove(activity.apps.get(position).getPackageName());
        VirusCompleteActivity.removeAppAt(activity, position);
    }
}
