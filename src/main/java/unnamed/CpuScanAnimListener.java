/*
 * Chains CpuCoolerActivity's intro animation into its scan.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import nox.clean.activity.CpuCoolerActivity;

/** The CPU scan animation has played: the scan starts. */
public class CpuScanAnimListener extends AnimatorListenerAdapter {
    public final CpuCoolerActivity activity;

    public CpuScanAnimListener(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The finishing check stops a closed screen from starting its scan after the animation
        // ends.
        if (!activity.isFinishing()) {
            activity.startScanning();
        }
    }
}
