/*
 * Fades AdActivity's adLayout from transparent to opaque, using the caller's duration, easing and
 * listener. The listener is how callers chain later work, such as ad loading, after the fade.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

import com.android.notificationlibrary.AdActivity;

/** Fades the ad screen's ad area in. */
public final class AnimationHelper {

    public static void start(AdActivity activity, long duration, TimeInterpolator interpolator,
            Animator.AnimatorListener listener) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(activity.adLayout, "alpha", 0f, 1f);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);
        anim.addListener(listener);
        anim.start();
    }
}
