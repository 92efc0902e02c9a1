/*
 * Moves the junk-clean flow from its closing animation to CompleteActivity, reporting a result
 * event first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.CompleteActivity;
import nox.clean.activity.JunkFilesAnimActivity;

/**
 * End of the junk result Lottie animation: opens the result screen with the clean's summary and
 * closes the animation screen.
 */
public final class JunkResultAnimListener extends AnimatorListenerAdapter {
    public final JunkFilesAnimActivity activity;

    public JunkResultAnimListener(JunkFilesAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A screen that is already finishing, for example after back during the animation, reports
        // nothing and opens no result screen.
        if (activity.isFinishing()) {
            return;
        }
        DotReporter.getInstance().report(activity, JunkFilesAnimActivity.getTag(activity),
                "JUNK_FILE_RESULT");
        CompleteActivity.start(activity, 1, activity.getString(R.string.junk_result_title),
                JunkFilesAnimActivity.getJunkSummary());
        // Finishing here keeps the animation screen out of the back stack behind the result
        // screen.
        activity.finish();
    }
}
