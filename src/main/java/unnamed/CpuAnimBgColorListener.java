/*
 * Ends CpuCoolerAnimActivity's background colour animation by fixing the top layout on a drawable
 * background.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.CpuCoolerAnimActivity;

/** The cooling fade has reached the safe colour: the top keeps the safe background. */
public class CpuAnimBgColorListener extends AnimatorListenerAdapter {
    public final CpuCoolerAnimActivity activity;

    public CpuAnimBgColorListener(CpuCoolerAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Uses the vertical base background, not the main safe one that ColorAnimListener sets on
        // the boost screen.
        CpuCoolerAnimActivity.getLayoutTop(activity).setBackgroundResource(R.drawable.shape_base_vertical_bg);
    }
}
