/*
 * Shows a transition screen after battery saving. It plays a result animation once and, when the
 * stored level is 60 or more, fades the top area from the danger color to the safe color. launch
 * stores the level and title, starts this activity and finishes the caller. onCreate picks the
 * starting background using the same threshold of 60. The animation runs only on the first resume
 * after creation, and onStop cancels it.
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

import unnamed.AnimBackListener;
import unnamed.AnimEndListener;
import unnamed.DotReporter;

/**
 * The level and result title come from static fields set by launch, so every instance shares them
 * and they outlive the activity.
 */
public class BatterySaverAnimActivity extends BaseActivity {

    public static String resultTitle;
    public static int batteryLevel;
    public Toolbar toolbar;
    public RelativeLayout topLayout;
    public LottieAnimationView resultAnimView;
    public int enterDelay = 500;
    public int holdDuration = 1000;
    public int animDuration = 500;
    public boolean animPending = true;

    public static String getResultTitle() {
        return resultTitle;
    }


    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AnimBackListener(this));
    }

    public void initViews() {
        topLayout = findViewById(R.id.layout_top);
        resultAnimView = findViewById(R.id.battery_result_anim_view);
    }

    /**
     * Uses the same threshold of 60 as onResume, so a danger background is always followed by the
     * fade. For example, the level of 11 passed by the results screen gives the base background
     * and no fade.
     */
    public final void setBackground() {
        if (batteryLevel >= 60) {
            topLayout.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
        } else {
            topLayout.setBackgroundResource(R.drawable.shape_base_vertical_bg);
        }
    }


    public final void prepareAnimation() {

    }

    /**
     * AnimEndListener receives this view's end callback and holds the activity.
     */
    public final void playAnimation() {
        resultAnimView.playAnimation();
        resultAnimView.addAnimatorListener(new AnimEndListener(this));
    }

    /**
     * The ObjectAnimator calls setBackgroundColor on topLayout for 500 ms. ArgbEvaluator blends
     * each color channel separately, while plain int stepping would pass through unrelated colors.
     * Both colors are read from resources.
     */
    public final void animateBackground(int fromColorRes, int colorRes) {
        AnimatorSet set = new AnimatorSet();
        int colorFrom = getResources().getColor(fromColorRes);
        int colorTo = getResources().getColor(colorRes);
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(topLayout, "backgroundColor", colorFrom, colorTo);
        colorAnim.setDuration(animDuration);
        colorAnim.setEvaluator(new ArgbEvaluator());

        set.playTogether(colorAnim);
        set.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "BATTERY_TRANSITION_BACK_BUTTON");

        // When this is the only activity left, the main screen is opened so that going back does
        // not leave the app.
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver_transition);

        setupToolbar();
        initViews();
        prepareAnimation();
        setBackground();
        animPending = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


        // animPending is set in onCreate and cleared here, so coming back from another screen does
        // not replay the animation or the fade.
        if (animPending) {
            playAnimation();

            /* fade from the danger color to the safe color */
            if (batteryLevel >= 60) {
                animateBackground(R.color.main_danger_base_bg, R.color.main_safe_base_bg);
            }
            animPending = false;
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Once stopped, the animation stays cancelled on the next resume because animPending is
        // already false.
        resultAnimView.cancelAnimation();
    }

    /**
     * The static fields are set before startActivity so that onCreate can read them. Finishing the
     * caller keeps back navigation from returning to it.
     */
    public static void launch(Activity fromActivity, int level, String resultTitle) {

        batteryLevel = level;
        BatterySaverAnimActivity.resultTitle = resultTitle;
        Intent intent = new Intent(fromActivity, BatterySaverAnimActivity.class);
        fromActivity.startActivity(intent);
        fromActivity.finish();
    }

    public static String getTag(BatterySaverAnimActivity batterySaverAnimActivity) {
        return batterySaverAnimActivity.TAG;
    }
}
