/*
 * Drives the first scan screen: onActivityCreated decides whether a scan is due, starts the threat
 * icon animation, starts a ScanAnimationTask thread with a 150 ms or 50 ms interval, and then
 * launches a RiskScanner for scanDurationMs. The scanner reports back through the
 * ScanResultListener callbacks, which store problem lists, threat names and counts in public
 * fields. Static accessors let other classes read and change that state, run the show and hide
 * animations, and swap in the animation or result fragment. The result fragment receives whatever
 * lists and counts have been collected at that moment. The view fields are filled by the companion
 * view binding before onActivityCreated uses them.
 */
package nox.clean.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.boost.clean.cleaner.mi.cpu.R;

import java.util.List;
import java.util.Random;

import nox.clean.MyApp;
import nox.clean.activity.VirusCompleteActivity;
import nox.clean.activity.core.MainCoreActivity;
import nox.clean.core.widget.progress.CustomProgress;

import unnamed.BaseFragment;
import unnamed.DotReporter;
import androidx.fragment.app.FragmentTransaction;
import unnamed.JunkInfo;
import unnamed.PrefsStore;
import unnamed.RiskScanner;
import unnamed.ScanAnimFragment;
import unnamed.ScanAnimationTask;
import unnamed.ScanMainHandler;
import unnamed.ScanResultListener;
import unnamed.ScanStateUtils;

public class ScanMainFragment extends BaseFragment implements ScanResultListener {
    public CustomProgress scanMainProgress;
    public ImageView scanMainAnimImg;
    public TextView scanMainAnimText;
    public RelativeLayout scanMainAnimLayout;
    public LottieAnimationView scanStartBgAnimView;
    public TextView scanningMainText;
    public ImageView scanThreatLogoBg;
    public ImageView scanThreatImg;
    public TextView scanThreatText;
    public RelativeLayout scanThreatLayout;
    public ImageView scanPrivacyLogoBg;
    public ImageView scanPrivacyImg;
    public TextView scanPrivacyText;
    public RelativeLayout scanPrivacyLayout;
    public ImageView scanBoostLogoBg;
    public ImageView scanBoostImg;
    public TextView scanBoostText;
    public RelativeLayout scanBoostLayout;
    public ImageView scanMainBack;
    /**
     * Changed only through the static getProgress/setProgress pair; nothing in this class writes
     * it directly.
     */
    public int progress;
    /**
     * Filled in startScan from JunkInfo after the RiskScanner has been started, and passed to the
     * result fragment.
     */
    public int junkCount;
    public int threatCount;
    /**
     * Like boostCount, set only through its static setter; it is counted in countRiskCategories
     * but not passed to the result fragment.
     */
    public int privacyCount;
    public int boostCount;
    // 全面扫描的时长
    public int fullScanDurationMs = 30 * 1000;
    // 本次扫描的时长
    public int scanDurationMs = 10 * 1000;
    // 扫描的间隔时间
    public int scanIntervalMs = 18 * 1000;
    /**
     * Built at field initialisation with this fragment, so it exists before initView runs; other
     * classes reach it through getUiHandler.
     */
    public Handler uiHandler = new ScanMainHandler(this);
    /**
     * Computed once in onActivityCreated; startScan does nothing at all while it is false.
     */
    public boolean needScan;
    /**
     * Stays 0 unless startScan finds the device not safe, which sets it to 1; nothing here resets
     * it.
     */
    public int warnLevel;
    /**
     * Stays null until onProblemsFound runs, so opening the result fragment earlier passes null.
     */
    public List<String> problemList;
    public Random random;
    /**
     * Taken from the second argument of onThreatAppsFound, not from the privacyCount field.
     */
    public int appCount;
    public List<String> threatNames;

    // 供其他类访问本fragment状态的静态方法
    public static int getProgress(ScanMainFragment fragment) {
        return fragment.progress;
    }

    /**
     * Returns the value it stores, so a caller can assign and use the new value in one expression;
     * the other static setters work the same way.
     */
    public static int setProgress(ScanMainFragment fragment, int progress) {
        fragment.progress = progress;
        return progress;
    }

    public static void hideViewsOf(ScanMainFragment fragment, View logo, View text) {
        fragment.hideViews(logo, text);
    }

    public static int setPrivacyCount(ScanMainFragment fragment, int privacyCount) {
        fragment.privacyCount = privacyCount;
        return privacyCount;
    }

    public static void showViewsOf(ScanMainFragment fragment, View logo, View text) {
        fragment.showViews(logo, text);
    }

    public static boolean isNeedScan(ScanMainFragment fragment) {
        return fragment.needScan;
    }

    public static int setBoostCount(ScanMainFragment fragment, int boostCount) {
        fragment.boostCount = boostCount;
        return boostCount;
    }

    public static List getThreatNames(ScanMainFragment fragment) {
        return fragment.threatNames;
    }

    public static void finishScan(ScanMainFragment fragment) {
        fragment.onScanFinished();
    }

    public static int getThreatCount(ScanMainFragment fragment) {
        return fragment.threatCount;
    }

    public static Random getRandom(ScanMainFragment fragment) {
        return fragment.random;
    }

    public static Handler getUiHandler(ScanMainFragment fragment) {
        return fragment.uiHandler;
    }

    public static int getRiskCategoryCount(ScanMainFragment fragment) {
        return fragment.countRiskCategories();
    }

    public static void openScanAnim(ScanMainFragment fragment) {
        fragment.showScanAnimFragment();
    }

    public static void openScanResult(ScanMainFragment fragment) {
        fragment.showScanResultFragment();
    }

    public static List getProblemList(ScanMainFragment fragment) {
        return fragment.problemList;
    }

    public static int getWarnLevel(ScanMainFragment fragment) {
        return fragment.warnLevel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_start_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments carrying a "background" flag; a missing key reads as false and gives the
        // base background, while absent arguments would throw a NullPointerException.
        boolean background = getArguments().getBoolean("background");
        if (background) {
            rootView.setBackgroundResource(R.drawable.shape_danger_vertical_bg);
        } else {
            rootView.setBackgroundResource(R.drawable.shape_base_vertical_bg);
        }

        // Created here, so getRandom returns null if it is called before the view is initialised.
        random = new Random();

        // 保存本次扫描的时间，方便下一次使用
        PrefsStore.putLong("scan_time_system", System.currentTimeMillis());
    }

    // 计算是否需要扫描
    public final boolean computeNeedScan() {
        // 最后一次扫描的时间
        long lastScanTime = ScanStateUtils.getLastScanTime(getActivity());
        // 现在的时间
        long now = System.currentTimeMillis();
        // 距离现在时间过去了多久
        boolean timeout = now - lastScanTime >= scanIntervalMs;
        // 是否发现有危险的应用
        boolean foundDangerApp = ScanStateUtils.hasDangerApp(getActivity());

        // Example: a last scan 20 s ago gives 20000 >= 18000, so a scan is due; a scan 10 s ago
        // only triggers one if a dangerous app has been recorded.
        return foundDangerApp || timeout;
    }

    public final void onScanPrepared() {

    }

    public final void onScanFinished() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Returning here leaves needScan false and starts no thread or scanner while the fragment
        // is detached.
        if (getActivity() == null){
            return;
        }

        // 是否需要进行扫描
        needScan = computeNeedScan();

        // 设置"正在扫描的文本"
        scanningMainText.setText(getString(R.string.message_scanning_risks));

        // 先扫描“威胁”
        showViews(scanThreatLogoBg, scanThreatImg);

        onScanPrepared();

        // 检测之前，完成对View的动画显示
        // 是否需要全面扫描
        if (ScanStateUtils.needFullScan(getActivity())) {
            // A full scan uses a 150 ms tick and the 30 s duration; otherwise the tick is 50 ms
            // and the duration stays at 10 s. scanDurationMs must be set before startScan, which
            // passes it to the scanner.
            startWorkerThread(150);
            // 本次扫描的时间
            scanDurationMs = fullScanDurationMs;
        } else {
            startWorkerThread(50);
        }

        // 开始去扫描检测
        startScan();
    }

    // 启动一个线程去执行动画
    public final void startWorkerThread(int intervalMs) {
        // The task receives this fragment and runs off the UI thread.
        new Thread(new ScanAnimationTask(this, intervalMs)).start();
    }

    /**
     * The first view is made visible and slides with a linear interpolator; the second only gets
     * the scale animation, and its visibility is left unchanged.
     */
    public final void showViews(View logo, View text) {
        logo.setVisibility(View.VISIBLE);
        Animation logoAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scan_translation_icon);
        logoAnimation.setInterpolator(new LinearInterpolator());
        logo.startAnimation(logoAnimation);

        text.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.scan_scale_icon));
    }

    /**
     * Both animations are stopped, but only the first view is hidden; the second view stays
     * visible.
     */
    public final void hideViews(View logo, View text) {
        logo.clearAnimation();
        text.clearAnimation();
        logo.setVisibility(View.GONE);
    }

    // 开始去扫描检测
    public final void startScan() {
        // 需要扫描时才开始
        if (needScan) {
            // The activity is checked again before each step because the fragment can detach
            // between steps.
            if (getActivity() == null){
                return;
            }

            if (!ScanStateUtils.isDeviceSafe(getActivity())) {
                // warnLevel is set before the scanner starts, so it is in place before any results
                // arrive.
                warnLevel = 1;
            }

            if (getActivity() == null){
                return;
            }

            // Results come back through the onProblemsFound, onThreatCountFound and
            // onThreatAppsFound callbacks on this fragment.
            new RiskScanner(getActivity(), this, scanDurationMs).start();

            if (getActivity() == null){
                return;
            }
            // 查询需要清理的垃圾数量
            junkCount = JunkInfo.getJunkCount(getActivity());
        }
    }

    // 显示扫描动画页面
    public final void showScanAnimFragment() {
        // 切换到动画fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Replaces the frame container's content and tags it "scan_anim"; getFragmentManager can
        // be null once the fragment is detached.
        transaction.setCustomAnimations(R.animator.scan_fragment_in, R.animator.scan_fragment_out);
        transaction.replace(R.id.frame, ScanAnimFragment.newInstance(0, false), "scan_anim");
        transaction.commit();
    }

    // 显示扫描结果fragment
    public final void showScanResultFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.animator.scan_fragment_in, R.animator.scan_fragment_out);
        // Values are read at call time, so counts and lists not yet reported by the scanner arrive
        // as 0 or null.
        transaction.replace(R.id.frame, ScanResultFragment.newInstance(problemList, threatNames, junkCount, appCount, threatCount), "scan_result");
        transaction.commit();
    }

    @Override
    public void onProblemsFound(List<String> problemList) {
        // 预存一份问题
        this.problemList = problemList;

        // A null list would throw here; the flag is only ever set to true, never cleared by this
        // class.
        if (problemList.size() > 0) {
            // 有问题，记录需要进行扫描
            PrefsStore.putBoolean("problem_need_scan", true);
        }
    }

    @Override
    public void onThreatCountFound(int threatCount) {
        this.threatCount = threatCount;
    }

    // 个人隐私
    @Override
    public void onThreatAppsFound(List<String> threatApps, int privacyCount) {
        this.threatNames = threatApps;
        this.appCount = privacyCount;
    }

    // 统计结果不为0的类别个数
    public final int countRiskCategories() {
        // Counts the non-zero totals, from 0 to 5. Example: boost 0, privacy 2, threat 1, junk 0,
        // appCount 3 gives 3.
        int category = 0;
        if (boostCount != 0) {
            category++;
        }
        if (privacyCount != 0) {
            category++;
        }
        if (threatCount != 0) {
            category++;
        }
        if (junkCount != 0) {
            category++;
        }
        if (appCount != 0) {
            category++;
        }
        return category;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_main_back:
                if (getActivity() == null){
                    return;
                }

                // The report is tagged with the VirusCompleteActivity class name rather than this
                // fragment's name.
                String name = VirusCompleteActivity.class.getName();

                // f1界面返回按钮
                DotReporter.getInstance().report(getActivity(), name, "SCAN_MAIN_FRAGMENT_BACK_CLICK");

                // Icon animations are stopped before the activity finishes.
                scanThreatImg.clearAnimation();
                scanBoostImg.clearAnimation();
                scanPrivacyImg.clearAnimation();

                // When this is the only activity left, the main screen is launched first so that
                // leaving does not close the app.
                if (((MyApp) getActivity().getApplication()).getActivityCount() <= 1) {
                    MainCoreActivity.startMain(getActivity());
                }

                getActivity().finish();

                break;
        }
    }
}
