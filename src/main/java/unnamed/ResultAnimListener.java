/*
 * Starts the battery scan once the scan animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import nox.clean.activity.BatterySaverActivity;

/** The battery scan animation has played: the scan starts. */
public class ResultAnimListener extends AnimatorListenerAdapter {
    public final BatterySaverActivity activity;

    public ResultAnimListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The animation can end after the user has left the screen; checking isFinishing keeps a
        // closing activity from starting a scan.
        if (!activity.isFinishing()) {
            activity.startScanning();
        }
    }
}
