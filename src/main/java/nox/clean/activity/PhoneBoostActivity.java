/*
 * Memory boost screen. onCreate reads total and free memory, shows a used-memory percentage and
 * preloads an ad, and the first onResume grows the ball into view. startScan runs the background
 * colour and Lottie animations and asks PushManager to scan. The callbacks this class implements
 * carry the rest: onScanStart starts the progress timer, onAppsScanned collects apps and picks
 * some to show, onScanComplete starts the clean, and onCleanComplete stops both timers and opens
 * PhoneBoosterAnimActivity with the results. Static accessors expose several fields to code
 * outside the class, and onDestroy cancels the animations and timers and releases the helper.
 */
package nox.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import nox.clean.activity.core.BaseActivity;
import nox.clean.activity.core.MainCoreActivity;
import nox.clean.model.manager.bean.AppInfo;

import unnamed.AdManager;
import unnamed.AnimTimerTask;
import unnamed.AppContext;
import unnamed.BackgroundAnimatorListener;
import unnamed.BallAnimatorListener;
import unnamed.BoostHandler;
import unnamed.CleanCallback;
import unnamed.DotReporter;
import unnamed.FileSizeFormatter;
import unnamed.IgnoredApp;
import unnamed.AppUtils;
import unnamed.PhoneBoostBackListener;
import unnamed.PushManager;
import unnamed.ScanCallback;
import unnamed.ScanTimerTask;

public class PhoneBoostActivity extends BaseActivity implements View.OnClickListener,CleanCallback,ScanCallback {
    public Toolbar toolbar;
    public TextView residueText;
    public RelativeLayout layoutTop;
    /**
     * Holds iv_1, iv_2 and iv_3. Its size of three caps how many scanned apps initRandomIndexes
     * picks.
     */
    public ArrayList<ImageView> iconViews;
    public ImageView bgImage,iconOne,iconTwo,iconThree;
    public RelativeLayout layoutBall;
    public LottieAnimationView scanAnimView;

    public int scanDuration = 1000; // 动画时长1s
    public int fadeDuration = 500;

    public PushManager boostHelper;
    public Timer scanTimer;
    public Timer animTimer;
    public ObjectAnimator ballAnimator;
    /**
     * Every app passed to onAppsScanned is appended, and nothing in this class clears the list.
     */
    public ArrayList<AppInfo> apps = new ArrayList<>();
    public long totalSize = 0;
    /**
     * Used-memory percentage as shown on screen. It is lowered by randomOffset when it is 80 or
     * above, and is passed on to PhoneBoosterAnimActivity.
     */
    public int percent = 0;
    /**
     * A random value from 8 to 12 (nextInt(5) + 8), drawn in calculateScore in both branches.
     */
    public int randomOffset = 0;

    /**
     * Positions in apps chosen for display. They are distinct, and there are at most
     * iconViews.size() of them.
     */
    public List<Integer> randomIndexes;

    public boolean needAnimate = true;

    /**
     * These static accessors return the given activity's fields, for code outside this class that
     * holds a PhoneBoostActivity.
     */
    public static List getRandomIndexes(PhoneBoostActivity phoneBoostActivity) {
        return phoneBoostActivity.randomIndexes;
    }

    public static ArrayList getIconViews(PhoneBoostActivity phoneBoostActivity) {
        return phoneBoostActivity.iconViews;
    }

    public static int getRandomOffset(PhoneBoostActivity phoneBoostActivity) {
        return phoneBoostActivity.randomOffset;
    }

    public static int getPercent(PhoneBoostActivity phoneBoostActivity) {
        return phoneBoostActivity.percent;
    }

    public static String getTag(PhoneBoostActivity phoneBoostActivity) {
        return phoneBoostActivity.TAG;
    }

    public static Handler getHandler(PhoneBoostActivity phoneBoostActivity) {
        return phoneBoostActivity.handler;
    }

    public static RelativeLayout getLayoutTop(PhoneBoostActivity phoneBoostActivity) {
        return phoneBoostActivity.layoutTop;
    }


    /**
     * setupToolbar and initViews must come before calculateScore, because it writes to residueText
     * through setPercentText. Setting needAnimate makes the first onResume play the ball
     * animation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost);
        setupToolbar();
        initViews();
        initData();
        calculateScore();
        needAnimate = true;

        loadAd();
    }

    public final void loadAd() {
        // Starts an ad preload from the AdManager singleton during onCreate, before any scan
        // begins.
        AdManager adManager = AdManager.getInstance(this);
        adManager.preloadAd("30001", 340, 260);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needAnimate is cleared after the first play, so the ball grows in only on the first
        // resume after creation, not on later returns to this screen.
        if (needAnimate) {
            playBallAnimation();
            needAnimate = false;
        }
    }

    public void playBallAnimation() {
        // Scale X, scale Y and alpha of layoutBall all run from 0 to 1 together over scanDuration.
        // The ball grows and fades in at the same time.
        AnimatorSet ballAlphaAnimators = new AnimatorSet();
        ObjectAnimator ballAnimatorX = ObjectAnimator.ofFloat(layoutBall, "scaleX", 0f, 1f).setDuration(scanDuration);
        ObjectAnimator ballAnimatorY = ObjectAnimator.ofFloat(layoutBall, "scaleY", 0f, 1f).setDuration(scanDuration);
        ObjectAnimator ballAnimatorAlpha = ObjectAnimator.ofFloat(layoutBall, "alpha", 0f, 1f).setDuration(scanDuration);
        ballAlphaAnimators.setStartDelay(0);
        ballAlphaAnimators.playTogether(ballAnimatorAlpha, ballAnimatorX, ballAnimatorY);
        ballAlphaAnimators.start();
        // Because the listener is added after start, it misses the start notification but still
        // receives the end of the set.
        ballAlphaAnimators.addListener(new BallAnimatorListener(this));
    }

    /**
     * Example: if getPercent returns 85 and nextInt gives 2, the offset is 10 and 75 is shown. If
     * it returns 60, an offset is still drawn but 60 is shown unchanged.
     */
    public final void calculateScore() {
        boostHelper = PushManager.getInstance(AppContext.get());

        totalSize = AppUtils.getTotalMemory(this);

        percent = AppUtils.getPercent(totalSize - AppUtils.getAvailableMemory(this), totalSize);
        Random random = new Random();
        if (percent < 80) {
            randomOffset = random.nextInt(5) + 8;
        } else {
            randomOffset = random.nextInt(5) + 8;
            percent = percent - randomOffset;
        }
        setPercentText(percent);
    }

    public void startScanAnim() {
        // The background colour animation starts even while finishing. The Lottie view and the
        // icon timer start only when the activity is not finishing and the view exists.
        startBgAnim();
        if (!isFinishing()) {
            if (scanAnimView != null) {
                scanAnimView.playAnimation();
                animTimer = new Timer();
                // AnimTimerTask first runs 500 ms after scheduling and then every 200 ms, on the
                // Timer's own thread rather than the UI thread.
                animTimer.schedule(new AnimTimerTask(this), 500, 200);
            }
        }
    }

    public final void startBgAnim() {
        //1.创建组合动画
        AnimatorSet animSet = new AnimatorSet();
        int safeColor =getResources().getColor(R.color.main_safe_base_bg);
        int dangerColor =getResources().getColor(R.color.main_danger_base_bg);
        // Fades from the safe colour to the danger colour over 3000 ms. ArgbEvaluator blends each
        // colour channel separately; interpolating the packed ints directly would pass through
        // unrelated colours.
        ObjectAnimator backgroundColor = ObjectAnimator.ofInt(layoutTop, "backgroundColor", safeColor,dangerColor);
        backgroundColor.setDuration(3000);
        backgroundColor.setEvaluator(new ArgbEvaluator());
        animSet.playTogether(backgroundColor);
        animSet.start();
        animSet.addListener(new BackgroundAnimatorListener(this));
    }

    public void startScan() {
        startScanAnim();
        boostHelper.startScan(this, this);
    }

    public int scanProgress = 0;
    public int animProgress = 0;

    @SuppressLint("HandlerLeak")
    public Handler handler =  new BoostHandler(this);

    @Override
    public void onClick(View v) {

    }
    /**
     * Each field is null-checked because the timers exist only after scanning or its animation has
     * started, and boostHelper only after calculateScore. Timer.cancel discards any tasks still
     * scheduled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ballAnimator != null) {
            ballAnimator.cancel();
        }
        if (scanAnimView != null) {
            scanAnimView.cancelAnimation();
        }
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        if (animTimer != null) {
            animTimer.cancel();
        }
        if (boostHelper != null) {
            boostHelper.release();
        }
    }

    public void initViews() {
        iconViews = new ArrayList<>();
        residueText = findViewById(R.id.tv_residue);
        layoutBall = findViewById(R.id.layout_ball);
        layoutTop = findViewById(R.id.layout_top);
        bgImage = findViewById(R.id.image_bg);

        scanAnimView = findViewById(R.id.boost_scan_anim_view);
        iconOne = findViewById(R.id.iv_1);
        iconTwo = findViewById(R.id.iv_2);
        iconThree = findViewById(R.id.iv_3);

        iconViews.add(iconOne);
        iconViews.add(iconTwo);
        iconViews.add(iconThree);
    }

    public final void initData() {
    }

    @Override
    public void onScanStart() {
        scanTimer = new Timer();
        // ScanTimerTask runs at once and then every 200 ms, until onCleanComplete or onDestroy
        // cancels the timer.
        scanTimer.schedule(new ScanTimerTask(this), 0, 200);
    }

    @Override
    public void onCleanStart() {

    }

    @Override
    public void onCleanCancel() {

    }

    @Override
    public void onAppsScanned(final ArrayList<AppInfo> runningApps) {
        for (AppInfo p : runningApps) {
            apps.add(p);
        }
        // Indexes are picked again over the whole accumulated list after each batch.
        initRandomIndexes();
    }

    /**
     * Each call builds a fresh list. With fewer apps than icons, every app index is taken in
     * order, so 2 apps give [0, 1]. Otherwise three distinct indexes are drawn at random, so 5
     * apps might give [3, 0, 4]. No apps gives an empty list.
     */
    public void initRandomIndexes() {
        randomIndexes = new ArrayList<>();
        if (iconViews.size() > apps.size()) {
            for (int i = 0; i < apps.size(); i++) {
                randomIndexes.add(i);
            }
        } else {
            int bound = apps.size();
            Random random = new Random();
            // picked marks indexes already drawn. In this branch apps.size() is at least
            // iconViews.size(), so an unused index always remains and the retry loop can finish.
            boolean[] picked = new boolean[bound];
            for (int i = 0; i < iconViews.size(); i++) {
                int randInt = random.nextInt(bound);
                // 如果产生的数相同继续循环
                while (picked[randInt]) {
                    randInt = random.nextInt(bound);
                }
                picked[randInt] = true;
                randomIndexes.add(randInt);
            }
        }
    }

    @Override
    public void onScanComplete(List<IgnoredApp> ignoredPackageNames) {
        // Starts the clean only while the activity is not finishing.
        if (!isFinishing()) {
            boostHelper.startClean(this);
        }
    }

    @Override
    public void onCleanComplete(long recycleRam) {
        // Both timers stop here, whether or not the activity is finishing.
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        if (animTimer != null) {
            animTimer.cancel();
        }
        if (!isFinishing()) {
            // Amounts below 100 are raised by 100 before formatting, so 0 becomes 100 and 60
            // becomes 160. Amounts of 100 or more pass unchanged.
            if (recycleRam < 100) {
                recycleRam += 100;
            }
            PhoneBoosterAnimActivity.launch(this, randomOffset, percent, FileSizeFormatter.format(recycleRam));
        }
    }

    public void setPercentText(int percentValue) {
        // Shows 75 as "75%". The string concatenation also keeps setText from treating the int as
        // a resource id.
        residueText.setText(percentValue + "%");
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new PhoneBoostBackListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DotReporter.getInstance().report(this, TAG, "PHONEBOOSTER_BACK_BUTTON");
        // When getMyApp() reports at most one activity, the main screen is started before
        // finishing, so backing out lands on the home screen instead of leaving the app.
        if (getMyApp().getActivityCount() <= 1) {
            MainCoreActivity.startMain(this);
        }
        finish();
    }
}
