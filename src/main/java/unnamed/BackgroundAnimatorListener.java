/*
 * Runs when the animator ends, which includes when it is cancelled. It then sets the danger
 * drawable as the top panel's background through PhoneBoostActivity.getLayoutTop.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.PhoneBoostActivity;

/** The top has faded to the danger colour while scanning: it keeps the danger background. */
public class BackgroundAnimatorListener extends AnimatorListenerAdapter {
    public final PhoneBoostActivity activity;

    public BackgroundAnimatorListener(PhoneBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        PhoneBoostActivity.getLayoutTop(activity).setBackgroundResource(R.drawable.shape_main_danger_bg);
    }
}
