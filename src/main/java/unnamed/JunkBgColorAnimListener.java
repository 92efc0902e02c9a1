/*
 * Sets the junk animation screen's top layout to the safe background color once its color
 * animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.JunkFilesAnimActivity;

/**
 * End of the junk animation screen's background fade: leaves the top on the safe color.
 */
public final class JunkBgColorAnimListener extends AnimatorListenerAdapter {
    public final JunkFilesAnimActivity activity;

    public JunkBgColorAnimListener(JunkFilesAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so the top settles on the safe color even when the
        // fade is cut short.
        JunkFilesAnimActivity.getLayoutTop(activity)
                .setBackgroundColor(activity.getResources().getColor(R.color.main_safe_base_bg));
    }
}
