/*
 * Ties MainActivity's drawer to its toolbar toggle and rebuilds the options menu whenever the
 * drawer finishes opening or closing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import nox.clean.activity.MainActivity;

/**
 * MainActivity's drawer toggle: refreshes the activity's menu when the drawer opens or closes.
 */
public class MainDrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity mainActivity;

    public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        // activity drives the toggle itself; mainActivity is kept separately for the menu refresh.
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // invalidateOptionsMenu makes the platform call onPrepareOptionsMenu again, so menu items
        // can follow the drawer state.
        mainActivity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        mainActivity.invalidateOptionsMenu();
    }
}
