/*
 * Runs once the saving animation finishes and moves the user on to the result screen.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.BatterySaverAnimActivity;
import nox.clean.activity.CompleteActivity;

/**
 * The saving animation has played: records the save time (BatterySaverActivity's five-minute
 * rule) and ends on the result screen with the time gained.
 */
public class AnimEndListener extends AnimatorListenerAdapter {
    public final BatterySaverAnimActivity activity;

    public AnimEndListener(BatterySaverAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A screen that is already closing, for example through the back button, must not store a
        // save time or open the result.
        if (activity.isFinishing()) {
            return;
        }
        PrefsStore.putLong("battery_saver_time", System.currentTimeMillis());
        // finish comes after the start call, so the result screen takes this screen's place in the
        // back stack.
        CompleteActivity.start(activity, 2, BatterySaverAnimActivity.getResultTitle(),
                activity.getString(R.string.battery_result_desc));
        activity.finish();
    }
}
