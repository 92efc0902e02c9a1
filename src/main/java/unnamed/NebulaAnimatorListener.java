/*
 * Resets the nebula layout's progress and particle list around each run of its animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import nox.adcore.outside.aio.view.CleanerView.NebulaAnimationLayout;

/** Starts and ends the nebula with no particles left over. */
public class NebulaAnimatorListener extends AnimatorListenerAdapter {
    public final NebulaAnimationLayout layout;

    public NebulaAnimatorListener(NebulaAnimationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Clearing at the start removes any particles left from an earlier run before the first
        // frame draws.
        layout.lastProgress = 0f;
        NebulaAnimationLayout.getParticles(layout).clear();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        NebulaAnimationLayout.getParticles(layout).clear();
        // The redraw after clearing leaves the view empty instead of showing the last frame's
        // particles.
        layout.invalidate();
    }
}
