/*
 * Plays the transition after junk cleaning. start stores the summary text in a static field, opens
 * this screen and finishes the caller. On the first resume the Lottie result animation starts at
 * once, and the header fades from the risk color to the safe color after a delay. onStop cancels
 * the Lottie animation, and the back handling returns to the main screen when this is the last
 * one.
 */
package nox.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;

import unnamed.DotReporter;
import unnamed.JunkAnimBackListener;
import unnamed.JunkBgColorAnimListener;
import unnamed.JunkCleanCallback;
import unnamed.JunkResultAnimListener;

public class JunkFilesAnimActivity extends BaseActivity implements JunkCleanCallback {
    /** 上一页传入的垃圾文件描述字符串。 */
    public static String junkSummary;

    // ── State fields ───────────────────────────────────────────────────────────
    public RelativeLayout layoutTop;
    public Toolbar toolbar;
    /** 气泡动画容器。 */
    public RelativeLayout layoutBall;
    public int fadeDelayMs = 1000;
    /**
     * Set in onCreate and cleared after the first onResume, so the animations run once for each
     * instance.
     */
    public boolean firstResume = true;
    public int colorDurationMs = 1000;
    public int totalDurationMs = 2000;

    public LottieAnimationView resultAnimView;

    /**
     * Returns the junk summary string passed from the previous screen.
     *
     * @return junk summary text, or null if none was passed
     */
    static public String getJunkSummary() {
        return junkSummary;
    }

    // ── Static accessors ───────────────────────────────────────────────────────

    public static String getTag(JunkFilesAnimActivity activity) {
        return activity.TAG;
    }

    public static String getLogTag(JunkFilesAnimActivity activity) {
        return activity.TAG;
    }

    public static RelativeLayout getLayoutTop(JunkFilesAnimActivity activity) {
        return activity.layoutTop;
    }

    // ── View binding ───────────────────────────────────────────────────────────

    /** Cache references to all views used at runtime. */
    public void bindViews() {
        // All three views must be bound before onResume, because startLottie and animateBackground
        // use them.
        this.layoutBall = findViewById(R.id.layout_ball);
        this.layoutTop = findViewById(R.id.layout_top);
        this.resultAnimView = findViewById(R.id.junk_result_anim_view);
    }

    // ── Toolbar ───────────────────────────────────────────────────────────────

    /** Initialise the top toolbar with back-arrow navigation. */
    public final void initToolbar() {
        this.toolbar = findViewById(R.id.id_toolbar);
        this.toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new JunkAnimBackListener(this));
    }

    // ── Subsystem initialisation (no-ops) ──────────────────────────────────────

    public final void initExtras() {
    }

    public final void initPlaceholder() {
    }

    // ── Animation ─────────────────────────────────────────────────────────────

    /** Animate the top background from the risk color to the safe color over 2 s, after a 3 s delay. */
    public final void animateBackground() {
        AnimatorSet animatorSet = new AnimatorSet();
        int fromColor = getResources().getColor(R.color.main_risk_base_bg);
        int toColor   = getResources().getColor(R.color.main_safe_base_bg);
        // The "backgroundColor" property makes the animator call setBackgroundColor on layoutTop
        // every frame. ArgbEvaluator blends each channel, so the fade passes through colors
        // between risk and safe.
        ObjectAnimator bgAnimator = ObjectAnimator.ofInt(this.layoutTop, "backgroundColor",
                fromColor, toColor);
        bgAnimator.setStartDelay(3000);
        bgAnimator.setDuration(2000);
        bgAnimator.setEvaluator(new ArgbEvaluator());
        animatorSet.playTogether(bgAnimator);
        animatorSet.start();
        // The listener is attached after start(), and with the start delay the fade ends about 5 s
        // later, so its end still reaches the listener.
        animatorSet.addListener(new JunkBgColorAnimListener(this));
    }

    /** Start the Lottie result animation and register its listener. */
    public final void startLottie() {
        this.resultAnimView.playAnimation();
        this.resultAnimView.addAnimatorListener(new JunkResultAnimListener(this));
    }

    // ── Static entry point ─────────────────────────────────────────────────────

    /**
     * Launch this activity with the given junk summary text.
     *
     * @param activity      the calling activity
     * @param junkSummaryStr summary text passed to this screen
     */
    static public void start(Activity activity, String junkSummaryStr) {
        // Written before startActivity so the new screen can read it through getJunkSummary; each
        // later start overwrites it.
        junkSummary = junkSummaryStr;
        Intent intent = new Intent(activity, JunkFilesAnimActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "JUNK_FILE_TRANSITIONANIMATOR_BACK_BUTTON");
        // When getActivityCount reports at most one, the main screen is started before finishing,
        // so back does not close the app's last screen.
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_files_transition);
        initToolbar();
        bindViews();
        initPlaceholder();
        initExtras();
        this.firstResume = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            // The Lottie starts at once while the header waits its 3000 ms delay. The guard keeps
            // both from restarting on later resumes.
            startLottie();
            animateBackground();
            this.firstResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Since firstResume is already cleared, a resume after this stop does not replay the
        // cancelled animation.
        this.resultAnimView.cancelAnimation();
    }
}
