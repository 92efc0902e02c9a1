/*
 * Ends the phone boost flow when its animation finishes, handing over to CompleteActivity.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.CompleteActivity;
import nox.clean.activity.PhoneBoosterAnimActivity;

/**
 * The boost animation has played: records the boost time (MainActivity's five-minute rule) and
 * ends on the result screen with the freed amount.
 */
public class LottieEndListener extends AnimatorListenerAdapter {
    public final PhoneBoosterAnimActivity activity;

    public LottieEndListener(PhoneBoosterAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the screen is already finishing, nothing is recorded and no result screen opens.
        if (activity.isFinishing()) {
            return;
        }
        if (activity.timer != null) {
            // Stops the activity's timer so it schedules no further work once the screen closes.
            activity.timer.cancel();
        }
        // The boost time is stored in epoch milliseconds.
        PrefsStore.putLong("phone_booster_time", System.currentTimeMillis());
        CompleteActivity.start(activity, 3, PhoneBoosterAnimActivity.getResultTitle(),
                activity.getString(R.string.boost_result_desc));
        activity.finish();
    }
}
