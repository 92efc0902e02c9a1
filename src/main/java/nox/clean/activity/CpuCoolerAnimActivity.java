/*
 * Plays the cooling transition. start stores the CPU temperature in the static transitionLevel,
 * opens this screen and finishes the caller. onCreate picks a gradient header from that level and
 * writes the current time to "cpu_booster_time", which CpuCoolerActivity.checkCooldown compares
 * against its five minute window. On the first resume the header fades from the level's color to
 * the safe color while the Lottie result animation plays, and onStop cancels the Lottie animation.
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

import unnamed.CpuAnimBackListener;
import unnamed.CpuAnimBgColorListener;
import unnamed.CpuResultAnimListener;
import unnamed.DotReporter;
import unnamed.PrefsStore;

public class CpuCoolerAnimActivity extends BaseActivity {
    /** CPU 温度，决定过渡动画背景色。 */
    public static int transitionLevel;

    public LottieAnimationView resultAnimView;

    // ── State fields ───────────────────────────────────────────────────────────
    public Activity hostActivity;
    public Toolbar toolbar;
    /**
     * Set in onCreate and cleared after the first onResume, so the fade and the Lottie run once
     * for each instance.
     */
    public boolean firstResume = true;
    public RelativeLayout layoutTop;

    public int fadeDelayMs    = 500;
    public int totalDurationMs = 3000;
    public int colorDurationMs = 2500;

    // ── Static accessors ───────────────────────────────────────────────────────

    public static String getTag(CpuCoolerAnimActivity activity) {
        return activity.TAG;
    }

    public static String getLogTag(CpuCoolerAnimActivity activity) {
        return activity.TAG;
    }

    public static RelativeLayout getLayoutTop(CpuCoolerAnimActivity activity) {
        return activity.layoutTop;
    }

    // ── View binding ───────────────────────────────────────────────────────────

    public void bindViews() {
        this.resultAnimView = findViewById(R.id.cpu_result_anim_view);
        this.layoutTop = findViewById(R.id.layout_top);
    }

    // ── Toolbar ───────────────────────────────────────────────────────────────

    public final void initToolbar() {
        this.toolbar = findViewById(R.id.id_toolbar);
        this.toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new CpuAnimBackListener(this));
    }

    // ── Subsystem initialisation ───────────────────────────────────────────────

    public final void initPlaceholder() {
        // no-op
    }

    // ── Animation ─────────────────────────────────────────────────────────────

    /** 根据 transitionLevel 执行背景颜色渐变动画。 */
    public void animateBackground() {
        int color;
        // Below 40 nothing is animated, and the base gradient set by applyBackground stays.
        if (transitionLevel < 40) {
            return;
        }

        // Example: 55 fades danger to safe and 45 fades risk to safe, over colorDurationMs (2500
        // ms).
        if (transitionLevel >= 50) {
            color = getResources().getColor(R.color.main_danger_base_bg);
        } else if (transitionLevel < 40) {
            color = getResources().getColor(R.color.main_safe_base_bg);
        } else {
            color = getResources().getColor(R.color.main_risk_base_bg);
        }

        int endColor = getResources().getColor(R.color.main_safe_base_bg);
        // Each frame calls setBackgroundColor, which replaces the gradient drawable from
        // applyBackground, so afterwards the header is a flat color.
        ObjectAnimator anim = ObjectAnimator.ofInt(this.layoutTop, "backgroundColor",
                color, endColor);
        anim.setDuration(this.colorDurationMs);
        anim.setEvaluator(new ArgbEvaluator());

        AnimatorSet animatorSet = new AnimatorSet();
        if (transitionLevel >= 40) {
            animatorSet.playTogether(anim);
        }
        animatorSet.start();
        // The listener is attached after start(), and the 2500 ms run ends later, so its end is
        // still delivered.
        animatorSet.addListener(new CpuAnimBgColorListener(this));
    }

    public final void applyBackground() {
        // Uses the same boundaries as animateBackground (50 and above danger, 40 to 49 risk,
        // otherwise base), so the gradient matches the fade's starting color.
        if (transitionLevel >= 50) {
            this.layoutTop.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
        } else if (transitionLevel >= 40) {
            this.layoutTop.setBackgroundResource(R.drawable.shape_risk_vertical_bg);
        } else {
            this.layoutTop.setBackgroundResource(R.drawable.shape_base_vertical_bg);
        }
    }

    // ── Animation lifecycle ────────────────────────────────────────────────────

    public final void startLottie() {
        this.resultAnimView.playAnimation();
        this.resultAnimView.addAnimatorListener(new CpuResultAnimListener(this));
    }

    // ── Static entry points ────────────────────────────────────────────────────

    public static void start(Activity activity, int level) {
        // Written before startActivity so the new instance's onCreate can read it; each later
        // start overwrites it.
        transitionLevel = level;
        Intent intent = new Intent(activity, CpuCoolerAnimActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "CPU_TRANSITION_BACK_BUTTON");
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hostActivity = this;
        setContentView(R.layout.activity_cpu_cooler_transition);
        initToolbar();
        bindViews();
        initPlaceholder();
        applyBackground();
        this.firstResume = true;
        // Recording the time when the transition opens starts the five minute window in which
        // CpuCoolerActivity skips the header tint and the result screen.
        PrefsStore.putLong("cpu_booster_time", System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            // The guard stops the fade and the Lottie from replaying when the screen returns from
            // another screen.
            animateBackground();
            startLottie();
            this.firstResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because firstResume is already cleared, a later resume does not replay the animation
        // cancelled here.
        this.resultAnimView.cancelAnimation();
    }
}
