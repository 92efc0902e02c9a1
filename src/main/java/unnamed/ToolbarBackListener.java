/*
 * Holds one activity and turns every toolbar navigation click into a call to its onBackPressed,
 * whatever view was clicked, so the toolbar and the back key share the screen's back handling.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Toolbar navigation click: the same as the back key (the screen's onBackPressed reports it and
 * opens the main screen first when it is the last one). The other tool screens' back listeners
 * extend this one.
 */
public class ToolbarBackListener implements View.OnClickListener {
    public final Activity activity;

    public ToolbarBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
