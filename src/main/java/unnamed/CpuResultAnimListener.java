/*
 * Closes the cooling animation screen by opening CompleteActivity with the cooled title and then
 * finishing itself.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.CompleteActivity;
import nox.clean.activity.CpuCoolerAnimActivity;

/** The cooling animation has played: ends on the result screen. */
public class CpuResultAnimListener extends AnimatorListenerAdapter {
    public final CpuCoolerAnimActivity activity;

    public CpuResultAnimListener(CpuCoolerAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the screen is already finishing, it returns early, so a screen that has been left
        // never opens the result screen.
        if (activity.isFinishing()) {
            return;
        }
        // The result screen is started before finish, so it opens while this screen is still on
        // the task.
        CompleteActivity.start(activity, 4, activity.getString(R.string.cpu_cooled_title), "");
        activity.finish();
    }
}
