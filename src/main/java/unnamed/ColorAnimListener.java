/*
 * Listens for the end of PhoneBoosterAnimActivity's colour animation and replaces the animated
 * colour with a fixed drawable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.PhoneBoosterAnimActivity;

/** The top has faded to the safe colour: it keeps the safe background. */
public class ColorAnimListener extends AnimatorListenerAdapter {
    public final PhoneBoosterAnimActivity activity;

    public ColorAnimListener(PhoneBoosterAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting this on end lets the drawable replace whatever colour the animator last wrote to
        // the top layout.
        PhoneBoosterAnimActivity.getTopLayout(activity).setBackgroundResource(R.drawable.shape_main_safe_bg);
    }
}
