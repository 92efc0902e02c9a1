/*
 * Runs one boost. onCreate registers the activity as current, blocks touches on the frame, starts
 * the nebula animation and shows the result of stopBackgroundApps in the done text. After
 * BOOST_MILLIS a runnable on the frame stops the animation and unblocks touches. onDestroy clears
 * current only when it still points here, so Cleaner reads null as no booster showing.
 */
package nox.adcore.outside.aio.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.TextView;

import com.boost.clean.cleaner.mi.cpu.R;

import nox.adcore.outside.aio.view.CleanerView.NebulaAnimationLayout;
import nox.adcore.outside.aio.view.CleanerView.TouchBlockableFrameLayout;

import unnamed.AppUtils;

/**
 * The battery booster (clean screen): stops the background apps and plays the nebula, blocking
 * touches, for BOOST_MILLIS. current is the showing booster, so Cleaner can dismiss it.
 */
public class BoosterActivity extends BaseActivity {
    public static final long BOOST_MILLIS = 3000;
    /**
     * Cleared only by this same instance, so a newer booster stays registered when an older one is
     * destroyed.
     */
    public static BoosterActivity current;
    public TouchBlockableFrameLayout frame;
    public ValueAnimator animator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.cleanersdk_booster);
        frame = findViewById(R.id.booster_frame);
        frame.setBlockTouch(true);
        animator = ((NebulaAnimationLayout) findViewById(R.id.booster_nebula)).startAnimator(1000);
        animator.start();
        ((TextView) findViewById(R.id.booster_text)).setText(getString(R.string.booster_done, AppUtils.stopBackgroundApps(this)));
        // Posted on the frame, so it runs on the main thread once the 3000 ms have passed.
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                animator.cancel();
                frame.setBlockTouch(false);
            }
        }, BOOST_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stopped here in case the activity ends before the delayed runnable runs.
        animator.cancel();
        if (current == this) {
            current = null;
        }
    }
}
