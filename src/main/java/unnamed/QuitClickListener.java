/*
 * Click handler that finishes the quit screen and then, if QuitActivity reports a last activity,
 * finishes that activity as well.
 */
package unnamed;

import android.view.View;

import nox.clean.otheractivity.QuitActivity;

public class QuitClickListener implements View.OnClickListener {
    public final QuitActivity activity;

    public QuitClickListener(QuitActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
        if (QuitActivity.getLastActivity() != null) {
            QuitActivity.getLastActivity().finish();
        }
    }
}
