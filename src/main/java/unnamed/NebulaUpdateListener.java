/*
 * Requests a redraw of the nebula layout on each animator frame and changes no state itself.
 */
package unnamed;

import android.animation.ValueAnimator;

import nox.adcore.outside.aio.view.CleanerView.NebulaAnimationLayout;

/** Redraws the nebula on every animation frame; onDraw moves and spawns the particles. */
public class NebulaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final NebulaAnimationLayout layout;

    public NebulaUpdateListener(NebulaAnimationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // invalidate only schedules onDraw; drawing happens on the next UI frame.
        layout.invalidate();
    }
}
