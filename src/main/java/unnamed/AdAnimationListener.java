/*
 * Ties ad loading to the fade-in: the ad is requested only when the alpha animation ends, through
 * AdActivity's static helper.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.notificationlibrary.AdActivity;

/** Loads the ad once the ad area has faded in. */
public class AdAnimationListener extends AnimatorListenerAdapter {
    private final AdActivity activity;

    public AdAnimationListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AdActivity.callLoadAd(activity);
    }
}
