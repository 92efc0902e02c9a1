/*
 * Runs on the Timer's thread and only sends message 0 to the activity's UI handler, which does the
 * work on its own thread.
 */
package unnamed;

import java.util.TimerTask;

import nox.clean.activity.PhoneBoosterAnimActivity;

/** A countdown tick of the boost transition: a message to BoosterHandler. */
public class ProgressTimerTask extends TimerTask {
    public final PhoneBoosterAnimActivity activity;

    public ProgressTimerTask(PhoneBoosterAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhoneBoosterAnimActivity.getUiHandler(activity).sendEmptyMessage(0);
    }
}
