/*
 * Splash screen that posts one message to its handler after 3000 ms. It reports resume and pause
 * to Umeng analytics for session tracking, and drops the pending message if it is destroyed first.
 */
package nox.clean.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.boost.clean.cleaner.mi.cpu.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.SplashHandler;

public class SplashActivity extends Activity {

    public final int openMainMessage = 0;
    public Handler splashHandler = new SplashHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashHandler.sendEmptyMessageDelayed(openMainMessage, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the delayed message so the handler does not run for a destroyed activity.
        if (splashHandler.hasMessages(openMainMessage)) {
            splashHandler.removeMessages(openMainMessage);
        }
    }
}
