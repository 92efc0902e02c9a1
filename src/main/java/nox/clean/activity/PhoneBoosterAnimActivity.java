/*
 * Plays the result animation of a phone boost. launch passes two percent values and a title, and
 * onCreate shows the two values' sum as text. The first onResume starts a repeating timer task, a
 * three-second background color fade on the top layout and a Lottie animation. Helper objects (the
 * handler, the timer task and the listeners) are given this activity and reach its fields through
 * the static getters at the bottom. The timer is cancelled in onDestroy and the Lottie animation
 * in onStop.
 */
package nox.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import java.util.Timer;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;

import unnamed.BoosterHandler;
import unnamed.ColorAnimListener;
import unnamed.DotReporter;
import unnamed.LottieEndListener;
import unnamed.ProgressTimerTask;
import unnamed.ToolbarBackListener;

public class PhoneBoosterAnimActivity extends BaseActivity {
    public Timer timer;
    /**
     * Static, so it is shared by every instance; launch sets it before starting the activity and
     * getResultTitle reads it back.
     */
    public static String resultTitle;
    public LottieAnimationView resultAnimView;
    public int shortDelay = 500; //短暂delay时间
    public int mediumDelay = 1000;//中短暂delay时间
    public int longDelay = 2000;//长久delay时间
    public Toolbar toolbar;
    public RelativeLayout ballLayout;
    public TextView residueText;
    public RelativeLayout topLayout;
    public int random;
    public int percent;
    /**
     * Guards onResume so the animations start only on the first resume, not again when the screen
     * comes back from the background.
     */
    public boolean needsAnimation = true;
    public Handler uiHandler = new BoosterHandler(this);
    public int counter = 0;

    public static String getResultTitle() {
        return resultTitle;
    }

    /**
     * Stores the title in the static field, passes random and percent as extras, then finishes the
     * calling activity so it is replaced rather than kept below this one.
     */
    public static void launch(Activity activity, int random, int percent, String resultTitle) {
        PhoneBoosterAnimActivity.resultTitle = resultTitle;
        Intent intent = new Intent(activity, PhoneBoosterAnimActivity.class);
        intent.putExtra("random", random);
        intent.putExtra("percent", percent);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_booster_transition);
        setupToolbar();
        readExtras();
        // initViews assigns residueText, so it has to run before showResultPercent, or
        // setPercentText would dereference null.
        initViews();
        initHook();
        showResultPercent();
        needsAnimation = true;
    }

    public final void showResultPercent() {
        // The shown value is the sum of both extras, e.g. percent 60 and random 12 display "72%".
        setPercentText(percent + random);
    }

    public void initViews() {
        ballLayout = findViewById(R.id.layout_ball);
        residueText = findViewById(R.id.tv_residue);
        topLayout = findViewById(R.id.layout_top);
        resultAnimView = findViewById(R.id.boost_result_anim_view);
    }

    public void readExtras() {
        Intent i = getIntent();
        if (i != null) {
            random = i.getIntExtra("random", 0);
            // Both extras default to 0 when absent, so a start without launch shows "0%".
            percent = i.getIntExtra("percent", 0);
        }
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "PHONEBOOSTER_TRANSITION_BACK_BUTTON");
        // When this is the last tracked activity, the main screen is started so that going back
        // does not leave the app with nothing open.
        if (getMyApp().getActivityCount() <= 1) MainCoreActivity.startMain(this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is only created in startTimer on the first onResume, so it can still be null if
        // the activity is destroyed before that.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsAnimation) {
            startAnimation();
            needsAnimation = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        resultAnimView.cancelAnimation();
    }

    public final void startAnimation() {
        startTimer();
        resultAnimView.playAnimation();
        resultAnimView.addAnimatorListener(new LottieEndListener(this));
    }

    /**
     * Empty hook, called once from onCreate.
     */
    public final void initHook() {
    }

    public final void startColorAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        int startValue = getResources().getColor(R.color.main_danger_base_bg);
        int endValue = getResources().getColor(R.color.main_safe_base_bg);
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(topLayout, "backgroundColor", startValue, endValue);
        colorAnim.setDuration(3000);
        // Without ArgbEvaluator, ofInt would interpolate the packed color ints as plain numbers
        // and give unrelated intermediate colors instead of a per-channel blend.
        colorAnim.setEvaluator(new ArgbEvaluator());
        animatorSet.playTogether(colorAnim);
        animatorSet.start();
        animatorSet.addListener(new ColorAnimListener(this));
    }

    public final void startTimer() {
        timer = new Timer();
        // First run after 1000 ms, then every 150 ms until onDestroy cancels the timer; the task
        // runs on the timer's own thread, not the UI thread.
        timer.schedule(new ProgressTimerTask(this), 1000, 150);
        startColorAnimation();
    }

    public void setPercentText(int n) {
        residueText.setText(n + "%");
    }

    public static int getRandom(PhoneBoosterAnimActivity activity) {
        return activity.random;
    }

    public static int getPercent(PhoneBoosterAnimActivity activity) {
        return activity.percent;
    }

    public static String getLogTag(PhoneBoosterAnimActivity activity) {
        return activity.TAG;
    }

    public static String getTraceTag(PhoneBoosterAnimActivity activity) {
        return activity.TAG;
    }

    public static Handler getUiHandler(PhoneBoosterAnimActivity activity) {
        return activity.uiHandler;
    }

    public static RelativeLayout getTopLayout(PhoneBoosterAnimActivity activity) {
        return activity.topLayout;
    }
}
