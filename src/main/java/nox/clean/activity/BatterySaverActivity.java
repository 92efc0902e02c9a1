/*
 * Runs the battery saver scan screen, playing a Lottie scan animation on each resume and
 * requesting an ad at creation. Scanning pairs a repeating ScanTimerTask with a callback
 * registered on the shared PushManager. When onScanFinish arrives, the timer stops, and the time
 * since the last stored saving decides whether the results screen or a short completion screen
 * follows. onDestroy stops the timer, the animator and the PushManager.
 */
package nox.clean.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import java.util.List;
import java.util.Timer;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;

import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.AdManager;
import unnamed.BatterySaverBackListener;
import unnamed.BatterySaverHandler;
import unnamed.DotReporter;
import unnamed.PrefsStore;
import unnamed.PushManager;
import unnamed.ResultAnimListener;
import unnamed.ScanCallback;
import unnamed.ScanTimerTask;

public class BatterySaverActivity extends BaseActivity implements ScanCallback {

    public LottieAnimationView batteryScanAnimView;
    public Toolbar toolbar;

    public int scanDuration = 1000;
    public int fadeDuration = 800;
    public boolean firstResume = true;
    public int progress = 0;
    public Handler handler;
    public Timer scanTimer;
    public PushManager resultHelper;
    public AnimatorListenerAdapter animatorListener;
    public TextView residueText;
    public RelativeLayout topLayout;
    public LinearLayout descLayout;
    public ValueAnimator animator;

    /**
     * The handler and animator listener are built with this activity before onCreate runs, so both
     * exist by the time any view or timer could use them.
     */
    public BatterySaverActivity() {
        handler = new BatterySaverHandler(this);
        animatorListener = new ResultAnimListener(this);
    }

    /**
     * Static accessors take the activity as an argument. setProgress returns the value it stored,
     * so a caller can use the assignment as an expression.
     */
    public static int setProgress(BatterySaverActivity activity, int progress) {
        activity.progress = progress;
        return progress;
    }

    public static TextView getResidueText(BatterySaverActivity activity) {
        return activity.residueText;
    }

    public static String getTag(BatterySaverActivity activity) {
        return activity.TAG;
    }

    public static int getProgress(BatterySaverActivity activity) {
        return activity.progress;
    }

    public static Handler getHandler(BatterySaverActivity activity) {
        return activity.handler;
    }

    public static String getLogTag(BatterySaverActivity activity) {
        return activity.TAG;
    }

    public final void loadAd() {
        AdManager.getInstance(this).loadAd("30001", 340, 260);
    }


    public final void initResultHelper() {
        resultHelper = PushManager.getInstance(AppContext.get());
    }

    public void initViews() {
        descLayout = findViewById(R.id.boost_desc);
        residueText = findViewById(R.id.tv_residue);
        topLayout = findViewById(R.id.layout_top);
    }

    /**
     * The back arrow's click goes to BatterySaverBackListener, which holds this activity.
     */
    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BatterySaverBackListener(this));
    }

    public final void prepareState() {
    }

    /**
     * Skips the animation once the activity is finishing. The null check covers a view that
     * ButterKnife.bind in onCreate has not filled.
     */
    public final void startAnimation() {
        if (isFinishing()) {
            return;
        }

        if (batteryScanAnimView != null) {
            batteryScanAnimView.addAnimatorListener(animatorListener);
            batteryScanAnimView.playAnimation();
        }
    }


    /**
     * The task runs at once and then every 500 ms on the Timer's own thread, until onScanFinish or
     * onDestroy cancels it.
     */
    public void startTimer() {
        scanTimer = new Timer();
        scanTimer.schedule(new ScanTimerTask(this), 0, 500);
    }


    /**
     * Starts the timer before registering for scan callbacks, so progress ticks begin even before
     * the first callback arrives.
     */
    public void startScanning() {
        startTimer();
        resultHelper.addCallback(this);
    }


    @Override
    public void onScanStart() {
    }


    @Override
    public void onScanProgress(long allSize) {
    }


    @Override
    public void onScanFinish(final List<AppInfo> appInfos) {
        // The timer is cancelled before the finishing check, so it stops even if the activity is
        // already closing.
        if (scanTimer != null) {
            scanTimer.cancel();
        }

        if (isFinishing()) {
            return;
        }
        long lastTime = PrefsStore.getLong(AppContext.get(), "battery_saver_time");
        long currentTime = System.currentTimeMillis();
        // Example: with the last saving stored 200000 ms ago, the difference does not exceed
        // 300000 ms (five minutes), so the short completion screen opens and this activity
        // finishes.
        long timeDifference = currentTime - lastTime;
        // Only show the full result if the last saving was more than five minutes ago
        if (timeDifference > 5 * 60 * 1000) {
            BatterySaverCompleteActivity.launch(this, appInfos, resultHelper);
        } else {
            DotReporter.getInstance().report(AppContext.get(), TAG, "AD_RESULT_CREATE_FROM_BATTERY");
            CompleteActivity.start(this, 2, getString(R.string.safe_state_safe_full), "");
            finish();
        }

    }


    @Override
    public void onScanCancel() {

    }


    @Override
    public void onScanError() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "BATTERY_BACK_BUTTON");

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
        setContentView(R.layout.activity_battery_saver);
        // ButterKnife must bind after setContentView, since the generated binding looks up
        // batteryScanAnimView in the inflated layout.
        ButterKnife.bind(this);


        setupToolbar();
        initViews();
        prepareState();
        initResultHelper();
        firstResume = true;
        loadAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanTimer != null) {
            scanTimer.cancel();
        }

        if (animator != null) {
            animator.cancel();
        }

        if (resultHelper != null) {
            resultHelper.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        if (firstResume) {
            firstResume = false;
        }

        startAnimation();
    }
}
