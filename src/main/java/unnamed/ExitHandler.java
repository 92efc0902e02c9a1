/*
 * Casts the activity's application to MyApp and asks it to finish its tracked activities; any
 * other Application class would throw ClassCastException.
 */
package unnamed;

import android.app.Activity;

import nox.clean.MyApp;

/**
 * Run when the main screen is destroyed: the app's other open screens close with it.
 */
public class ExitHandler {
    public static void onExit(Activity activity) {
        ((MyApp) activity.getApplication()).finishActivities();
    }
}
