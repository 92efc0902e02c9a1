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
        // Both branches act on the start edge. The result of f() decides which one runs.
        if (activity.drawerLayout.f(Gravity.START)) {
            activity.drawerLayout.a(Gravity.START);
        } else {
            activity.drawerLayout.h(Gravity.START);
        }
    }
}
