/*
 * Drives the CPU cooling scan screen. onCreate works out from the stored "cpu_booster_time"
 * whether five minutes have passed, reads the CPU temperature once, and each resume plays the
 * Lottie scan animation. startScanning tints the header according to that temperature, runs a 500
 * ms refresh timer and asks the PushManager instance to scan, which reports back through the
 * ScanListener callbacks. onScanComplete stops the timer and opens CpuCoolerCompleteActivity when
 * the cooldown has passed and processes were found, and otherwise opens CompleteActivity. Helper
 * classes built with this activity reach its fields through the static accessors.
 */
package nox.clean.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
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

import unnamed.AdManager;
import unnamed.AppContext;
import unnamed.AppProcessInfo;
import unnamed.CpuBgColorAnimListener;
import unnamed.CpuCoolerBackListener;
import unnamed.CpuCoolerHandler;
import unnamed.CpuScanAnimListener;
import unnamed.CpuScanDoneRunnable;
import unnamed.CpuTempRefreshTask;
import unnamed.DotReporter;
import unnamed.MemoryInfo;
import unnamed.PrefsStore;
import unnamed.PushManager;
import unnamed.ScanListener;

public class CpuCoolerActivity extends BaseActivity implements ScanListener {

    /**
     * Filled by ButterKnife in onCreate, not by bindViews, so startScanAnim checks it for null
     * before using it.
     */
    public LottieAnimationView cpuScanAnimView;

    // ── State fields ───────────────────────────────────────────────────────────
    public ImageView bgImage;
    public PushManager processManager;
    public RelativeLayout layoutTop;
    public TextView residueText;
    public Toolbar toolbar;

    public int scanIntervalMs = 1000;
    public int resultDelayMs  = 800;
    /** True when the last cooling was more than five minutes ago. */
    public boolean cooldownPassed = true;
    /** CPU temperature read when the screen is created. */
    public int cpuTemperature;
    /**
     * Starts at 0 and is changed only through the static setTempLevel.
     */
    public int tempLevel = 0;
    /**
     * Set in onCreate and cleared on the first onResume; startScanAnim still runs on every resume
     * whatever its value.
     */
    public boolean firstResume = true;
    public ValueAnimator scanAnimator;
    /**
     * Created by startScanTimer and cancelled in both onScanComplete and onDestroy. Timer.cancel
     * may be called again without effect, so either path can stop it first.
     */
    public Timer refreshTimer;

    // ── Handlers ───────────────────────────────────────────────────────────────
    public Handler uiHandler = new CpuCoolerHandler(this);

    /**
     * Registered on cpuScanAnimView by startScanAnim, so this listener receives the Lottie scan
     * animation's events.
     */
    public AnimatorListenerAdapter scanAnimListener = new CpuScanAnimListener(this);

    // ── Static accessors ───────────────────────────────────────────────────────

    public static int setTempLevel(CpuCoolerActivity activity, int level) {
        activity.tempLevel = level;
        return level;
    }

    public static TextView getResidueText(CpuCoolerActivity activity) {
        return activity.residueText;
    }

    /**
     * getTag and getLogTag both return the same TAG value.
     */
    public static String getTag(CpuCoolerActivity activity) {
        return activity.TAG;
    }

    public static int getTempLevel(CpuCoolerActivity activity) {
        return activity.tempLevel;
    }

    public static Handler getUiHandler(CpuCoolerActivity activity) {
        return activity.uiHandler;
    }

    public static String getLogTag(CpuCoolerActivity activity) {
        return activity.TAG;
    }

    public static int getCpuTemperature(CpuCoolerActivity activity) {
        return activity.cpuTemperature;
    }

    public static RelativeLayout getLayoutTop(CpuCoolerActivity activity) {
        return activity.layoutTop;
    }

    // ── View binding ───────────────────────────────────────────────────────────

    public void bindViews() {
        // layoutTop must be bound before startScanTimer runs, because animateBackgroundColor
        // animates it.
        this.bgImage  = findViewById(R.id.image_bg);
        this.residueText = findViewById(R.id.tv_residue);
        this.layoutTop   = findViewById(R.id.layout_top);
    }

    // ── Core helpers ───────────────────────────────────────────────────────────

    /** Check whether more than 5 minutes passed since the last cooling. */
    public void checkCooldown() {
        // Example: a stored time 200000 ms in the past gives false, while 400000 ms exceeds the
        // 300000 ms (five minute) limit and gives true. The time is written by
        // CpuCoolerAnimActivity.onCreate.
        cooldownPassed = System.currentTimeMillis()
                - PrefsStore.getLong(AppContext.get(), "cpu_booster_time") > 300000L;
    }

    public final int readCpuTemperature() {
        return MemoryInfo.getCpuTemperature();
    }

    // ── Toolbar ───────────────────────────────────────────────────────────────

    public final void initToolbar() {
        this.toolbar = findViewById(R.id.id_toolbar);
        this.toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new CpuCoolerBackListener(this));
    }

    public final void showBannerAd() {
        AdManager.getInstance(this).loadAd("30001", 340, 260);
    }

    // ── Subsystem initialisation ───────────────────────────────────────────────

    public final void initManagers() {
        this.processManager = PushManager.getInstance(AppContext.get());
        // The temperature is sampled once here, and both startScanTimer and onScanComplete use
        // this snapshot.
        this.cpuTemperature = readCpuTemperature();
    }

    public final void initPlaceholder() {
        // no-op
    }

    // ── Scan animation ────────────────────────────────────────────────────────

    public final void startScanAnim() {
        // Skipped while finishing or when the binding left the view null, so a late resume does
        // not start an animation on a closing screen.
        if (!isFinishing() && this.cpuScanAnimView != null) {
            this.cpuScanAnimView.addAnimatorListener(this.scanAnimListener);
            this.cpuScanAnimView.playAnimation();
        }
    }

    // ── Core business logic ───────────────────────────────────────────────────

    /**
     *启动温度扫描定时器，根据当前温度选择背景渐变方向。
     */
    public void startScanTimer() {
        // The header is tinted only outside the cooldown. For example, 55 animates safe to danger,
        // 45 animates safe to risk, and anything below 40 keeps the current color.
        if (this.cooldownPassed) {
            if (this.cpuTemperature >= 50) {
                animateBackgroundColor(R.color.main_safe_base_bg, R.color.main_danger_base_bg);
            } else if (this.cpuTemperature >= 40) {
                animateBackgroundColor(R.color.main_safe_base_bg, R.color.main_risk_base_bg);
            }
        }
        this.refreshTimer = new Timer();
        // Runs CpuTempRefreshTask at once (delay 0) and then every 500 ms on the Timer's own
        // thread until the timer is cancelled.
        this.refreshTimer.schedule(new CpuTempRefreshTask(this), 0L, 500L);
    }

    /** 启动温度扫描定时器，并开始扫描。 */
    public void startScanning() {
        // The timer starts before the scan, so refreshes run while the scan is in progress.
        startScanTimer();
        this.processManager.startScan(this);
    }

    // ── ScanListener callbacks ────────────────────────────────────────────────

    @Override
    public void onScanStart() {
        // no-op
    }

    // ── Private animation helpers ──────────────────────────────────────────────

    public final void animateBackgroundColor(int startColorRes, int endColorRes) {
        AnimatorSet animatorSet = new AnimatorSet();
        int startColor = getResources().getColor(startColorRes);
        int endColor   = getResources().getColor(endColorRes);
        // The "backgroundColor" property makes ObjectAnimator call setBackgroundColor on layoutTop
        // every frame.
        ObjectAnimator anim = ObjectAnimator.ofInt(this.layoutTop, "backgroundColor",
                startColor, endColor);
        anim.setDuration(1000L);
        // ArgbEvaluator blends each color channel separately. Plain int interpolation of packed
        // ARGB values would pass through unrelated colors.
        anim.setEvaluator(new ArgbEvaluator());
        animatorSet.playTogether(anim);
        animatorSet.start();
        // The listener is attached after start(), but the 1000 ms run ends later, so the end is
        // still reported to it.
        animatorSet.addListener(new CpuBgColorAnimListener(this));
    }

    @Override
    public void onScanProgress(long allSize) {
        // no-op
    }

    // ── Scan result ───────────────────────────────────────────────────────────

    @Override
    public void onScanComplete(List<AppProcessInfo> processes) {
        // The timer is cancelled first, so the refresh task stops whether or not the activity is
        // finishing.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        if (!isFinishing()) {
            // Opens the result screen only when the cooldown has passed and at least one process
            // came back. An empty list, or a cooling less than five minutes ago, goes to
            // CompleteActivity with type 4 and the safe temperature heading.
            // CpuCoolerCompleteActivity.start finishes this activity itself, so only the else
            // branch calls finish.
            if (this.cooldownPassed && processes.size() > 0) {
                CpuCoolerCompleteActivity.start(this, processes, this.processManager, this.cpuTemperature);
            } else {
                DotReporter.getInstance().report(AppContext.get(), TAG, "AD_RESULT_CREATE_FROM_CPU");
                CompleteActivity.start(this, 4, getString(R.string.safe_head_cpu_temp), "");
                finish();
            }
        }
        // Runs even when the activity is finishing. runOnUiThread executes it directly when
        // already on the main thread and posts it there otherwise.
        runOnUiThread(new CpuScanDoneRunnable(this));
    }

    @Override
    public void onCleanStart() {
        // no-op
    }

    @Override
    public void onCleanComplete() {
        // no-op
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "CPU_BACK_BUTTON");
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
        setContentView(R.layout.activity_cpu_cooler);
        // Must follow setContentView, because the binding looks up cpuScanAnimView in the inflated
        // layout.
        ButterKnife.bind(this);
        // Must run before initManagers and the scan, because startScanTimer and onScanComplete
        // both read cooldownPassed.
        checkCooldown();
        initToolbar();
        bindViews();
        initPlaceholder();
        initManagers();
        this.firstResume = true;
        showBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every resource is null-checked because onDestroy can run before the timer, animator or
        // manager was created.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        if (this.scanAnimator != null) {
            this.scanAnimator.cancel();
        }
        if (this.processManager != null) {
            this.processManager.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstResume) {
            this.firstResume = false;
        }
        // Runs on every resume, not only the first, so the scan animation plays again after the
        // screen returns from the background.
        startScanAnim();
    }
}
