/*
 * Starts the scan when the ball animator ends. onAnimationEnd also runs on cancel, so the
 * finishing check keeps a closed screen from starting one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import nox.clean.activity.PhoneBoostActivity;

/** The memory ball has grown: the scan starts. */
public class BallAnimatorListener extends AnimatorListenerAdapter {
    public final PhoneBoostActivity activity;

    public BallAnimatorListener(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.startScan();
        }
    }
}
