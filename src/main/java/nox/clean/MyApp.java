/*
 * Sets up the application process: on startup it initializes analytics, crash reporting, several
 * ad and charger components and background services, and copies an asset database after a version
 * change. It tracks open activities through weak references so they can all be finished at once.
 * After onCreate completes it also exposes itself through a static instance.
 */
package nox.clean;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.boost.clean.cleaner.mi.cpu.R;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nox.clean.core.service.DotService;

import unnamed.AdCache;
import unnamed.AdManager;
import unnamed.AdMobInitCallback;
import unnamed.AdsSdk;
import unnamed.AdsSdkInitCallback;
import unnamed.AppContext;
import unnamed.AppStartup;
import unnamed.AppUtils;
import unnamed.ChargeAdCallback;
import unnamed.ChargerController;
import unnamed.ChargerHelper;
import unnamed.CleanAdCallback;
import unnamed.DebugLog;
import unnamed.ExchangeAdCallback;
import unnamed.ExchangeAdManager;
import unnamed.NotificationSdk;
import unnamed.PrefsStore;
import unnamed.ServiceInitializer;

public class MyApp extends Application implements Runnable {

    /**
     * Assigned only as the last step of onCreate, so getInstance returns null before that point.
     */
    static public MyApp instance;
    static public synchronized MyApp getInstance() {
        return instance;
    }

    public final String TAG = MyApp.class.getSimpleName();
    public GoogleAnalytics analytics;
    public static Tracker tracker;
    public static FirebaseAnalytics firebaseAnalytics;
    /**
     * Filled in attachBaseContext, which runs before onCreate.
     */
    public String processName;

    /**
     * Weak references keep this list from holding activities alive; entries whose activity was
     * collected remain until finishActivities clears the list.
     */
    public List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Finishes each activity that is still reachable, skips collected ones, and then empties the
     * list.
     */
    public void finishActivities() {
        for (int i = 0; i < activities.size(); i++) {
            WeakReference<Activity> temp = activities.get(i);
            if (temp != null && temp.get() != null) {
                temp.get().finish();
            }
        }
        activities.clear();
    }

    /**
     * No duplicate check: adding the same activity twice creates two entries, and removeActivity
     * removes only the first.
     */
    public void addActivity(Activity activity) {

        activities.add(new WeakReference<>(activity));
    }

    public final void initMainProcess(Context context) {
    }

    @Override
    public void run() {
    }

    /**
     * Copies the named asset into the files directory in 1024-byte chunks. An existing file is
     * kept as it is, even when the caller triggers this after a version change.
     */
    public final void copyAssetDatabase(String assetFile) {
        File dbPath = getFilesDir();
        File mFile = new File(dbPath, assetFile);
        System.out.println("path" + dbPath.toString() + "已经存在,无需拷贝!");
        if (mFile.exists()) {
            System.out.println("数据库" + assetFile + "已经存在,无需拷贝!");
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = getAssets().open(assetFile);
            fos = new FileOutputStream(mFile);
            int len;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is dropped, so the next start copies again; no success is logged.
            mFile.delete();
            return;
        } finally {
            try {
                is.close();
                fos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        System.out.println("拷贝数据库" + assetFile + "成功!");
    }

    /**
     * Passes one flag to three components; ChargerHelper receives it as its silent setting.
     */
    public final void setDebugMode(boolean enable) {

        DebugLog.debug = enable;
        AdsSdk.setDebug(enable);
        ChargerHelper.setSilent(enable);
    }

    /**
     * initMainProcess runs only when the process name equals the package name, so a secondary
     * process such as "<package>:remote" skips it.
     */
    @Override
    public void attachBaseContext(Context base) {
        ActivityManager.RunningAppProcessInfo current = getCurrentProcessInfo(base);

        processName = current.processName;
        Log.d(TAG, "attachBaseContext " + processName);
        if (current.processName.equals(base.getPackageName())) {
            initMainProcess(base);
        }
        super.attachBaseContext(base);
    }

    /**
     * Matches on the current pid and returns null when no entry matches.
     */
    public final ActivityManager.RunningAppProcessInfo getCurrentProcessInfo(Context base) {
        ActivityManager am = (ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo;
            }

        }

        return null;
    }

    /**
     * Compares by identity, removes the first matching entry and stops; entries whose activity was
     * collected are left in place.
     */
    public void removeActivity(Activity activity) {
        for (int i = 0; i < activities.size(); i++) {
            WeakReference<Activity> tempC = activities.get(i);
            if (tempC.get() != null && activity == tempC.get()) {
                activities.remove(tempC);
                return;
            }
        }
    }

    /**
     * The count includes entries whose activity has already been collected.
     */
    public int getActivityCount() {
        return activities.size();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the version check below, which reads AppContext.get().
        AppContext.init(this);
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        initGoogleAnalytics();
        initPlaceholder();
        initFirebase();
        initBugly();
        initServices();
        initExchangeAd();
        initAdsSdk();
        initAdMob();
        initChargeAd();
        initCleanAd();
        initAppsFlyer();
        initAdManager();
        // The notification cleaner leaves the app's own reminders in the status bar.
        NotificationSdk.filterPackages.add(getPackageName());
        DotService.scheduleHeartRate(this);
        initFacebook();
        AppStartup.init(this);

        // With no stored value the default of 0 lets any positive version code trigger the copy;
        // for example, version 12 against stored 0 copies, unless the file already exists.
        if (AppUtils.getVersionCode(AppContext.get()) > PrefsStore.getInt("init_version_code", 0)) {
            copyAssetDatabase("viruses.db");
        }
        // Applied after the SDK init calls above, so they start with their defaults before the
        // debug flag is pushed.
        setDebugMode(DebugLog.isDebug());

        logFriendRequestEvent();

        // Set last, so other code sees the instance only after every init step has run.
        instance = this;
    }

    public final void initAdManager() {
        AdManager.getInstance().init(this);
    }

    public final void initAppsFlyer() {
        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
    }

    public final void initServices() {
        // Debug is switched off before init, so the initialization itself runs without debug
        // output.
        ServiceInitializer.setDebug(false);
        ServiceInitializer.init(this, 1, "");
    }

    public final void initAdsSdk() {
        AdsSdk.init(this, new AdsSdkInitCallback(this));
    }

    public void initBugly() {
        // The app id comes from a string resource, and the final argument turns off Bugly's debug
        // mode.
        CrashReport.initCrashReport(getApplicationContext(), getApplicationContext().getResources().getString(R.string.bugly_app_id), false);
    }

    public void logFriendRequestEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("sentFriendRequest");
    }

    public final void initFacebook() {
        // The SDK is initialized before activateApp logs the app activation.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    public final void initGoogleAnalytics() {

        DebugLog.log("demo","initGoogleAnalytics");
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are dispatched every 10 seconds, and because dry run is off they are really sent.
        analytics.setLocalDispatchPeriod(10);
        analytics.setDryRun(false);
        tracker = analytics.newTracker(this.getApplicationContext().getResources().getString(R.string.ga_app_id));
        // Uncaught exceptions are reported through this tracker.
        tracker.enableExceptionReporting(true);
    }


    public final void initExchangeAd() {
        // The config id is the string resource with "6" appended; initAdMob, initCleanAd and
        // initChargeAd build their ids the same way.
        String hsrefId = getString(R.string.config_exchange_full) + "6";
        ExchangeAdManager.getInstance().init(this, hsrefId, new ExchangeAdCallback(this));
    }

    public final void initAdMob(){
        AdCache.getInstance().init(this, getApplicationContext().getString(R.string.admob_app_id), getApplicationContext().getString(R.string.mineto_app_key)
                , getApplicationContext().getResources().getString(R.string.config_ad_full) + "6", "", "gp", "gp", new AdMobInitCallback(this));
    }

    public final void initCleanAd() {
        String hsrefId = getString(R.string.config_clean_full) + "6";
        ChargerController.start(this, hsrefId, "0", new CleanAdCallback(this));
    }

    public final void initChargeAd() {
        String hsrefId = getString(R.string.config_charge_full) + "6";
        ChargerHelper.start(this, hsrefId, "0", new ChargeAdCallback(this));
    }

    public final void initFirebase() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public final void initPlaceholder() {
    }
}
