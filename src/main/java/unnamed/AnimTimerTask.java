/*
 * Runs on the Timer's thread, so it only posts MSG_ANIM_TICK. The activity's handler does the view
 * work on the handler's own thread.
 */
package unnamed;

import java.util.TimerTask;

import nox.clean.activity.PhoneBoostActivity;

/** An icon tick of the phone boost scan animation: a message to BoostHandler. */
public class AnimTimerTask extends TimerTask {
    public static final int MSG_ANIM_TICK = 2;
    public final PhoneBoostActivity activity;

    public AnimTimerTask(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhoneBoostActivity.getHandler(activity).sendEmptyMessage(MSG_ANIM_TICK);
    }
}
