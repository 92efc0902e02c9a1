package unnamed;

import android.view.Gravity;
import android.view.View;

import nox.clean.activity.MainActivity;

public class DrawerToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The report is sent on every click, before either drawer branch runs.
        DotReporter.getInstance().report(activity, MainActivity.getTag(activity), "MAIN_NAVIGATION");
        // Both branches act on the start edge. The result of isDrawerOpen decides which one runs.
        if (activity.drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
