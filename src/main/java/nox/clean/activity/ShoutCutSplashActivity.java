/*
 * Splash screen that decides, from counters kept in preferences, whether this launch counts as a
 * shown splash. It then posts one delayed message to its handler: after 3000 ms with an analytics
 * event when the launch counts, after 2000 ms otherwise. The pending message is removed in
 * onDestroy.
 */
package nox.clean.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.boost.clean.cleaner.mi.cpu.R;

import unnamed.DebugLog;
import unnamed.PrefsStore;
import unnamed.ResultAdManager;
import unnamed.ShoutCutHandler;

public class ShoutCutSplashActivity extends Activity {

    public String className = ShoutCutSplashActivity.class.getSimpleName();
    public final int openMainMessage = 0;
    public Handler splashHandler = new ShoutCutHandler(this);

    public final void reportEvent(String eventId) {
        ResultAdManager.getInstance(this).reportEvent(eventId);
    }

    /**
     * 是否显示splash页面
     */
    public final boolean shouldShowSplash() {
        //是否要显示splash页面;
        boolean showSplash = false;

        int splashShowSum = 0;
        long splashShowLastTime = 0;
        //splash页面显示的最大次数
        int limiteSum = PrefsStore.getInt(this, "show_splash_time", 0);
        //splash页面显示的最短时间间隔
        long limiteInterval = PrefsStore.getLong(this, "show_splash_interval", 3600000L);

        // Count and time of earlier showings, both 0 on first run, so the interval test then
        // passes as long as the current time exceeds the interval.
        splashShowSum = PrefsStore.getInt(this, "SP_SPLASH_SHOW_SUM", 0);
        splashShowLastTime = PrefsStore.getLong(this, "SP_SPLASH_SHOW_LAST_TIME", 0L);

        long now = System.currentTimeMillis();
        DebugLog.debug("demo", "ShoutCutSplashActivity" + "----" + "limiteSum:" + limiteSum + "----" + "limiteInterval:" + limiteInterval + "----"
                + "splashShowLastTime" + (now - splashShowLastTime) + "-----" + "splashShowSum" + splashShowSum);
        // The launch counts only when the stored count has not passed the limit and the interval
        // (default 3600000 ms, one hour) has elapsed. With the default limit 0, the first check
        // passes at count 0, the count becomes 1, and later checks fail, giving one showing. A
        // limit of 3 allows showings at counts 0 to 3, four in all.
        if (limiteSum >= splashShowSum && now - splashShowLastTime > limiteInterval) {
            showSplash = true;
            // Time and count are written only when the launch counts, so skipped launches do not
            // restart the interval.
            PrefsStore.putLong(this, "SP_SPLASH_SHOW_LAST_TIME", now);
            PrefsStore.putInt(this, "SP_SPLASH_SHOW_SUM", ++splashShowSum);
        }
        return showSplash;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (window != null) {
                // requestFeature must come before setContentView below, or the window throws.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // The layout extends under the status bar, which is made transparent so the splash
                // content shows through it.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        setContentView(R.layout.activity_splash);
        boolean should = shouldShowSplash();
        if (should) {
            splashHandler.sendEmptyMessageDelayed(openMainMessage, 3000);
            //收集分析--------------------------------------------------shortcut screen
            reportEvent("30003");
        } else {
            splashHandler.sendEmptyMessageDelayed(openMainMessage, 2000);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message keeps the handler from acting after the activity is gone.
        if (splashHandler.hasMessages(openMainMessage)) {
            splashHandler.removeMessages(openMainMessage);
        }
    }
}
