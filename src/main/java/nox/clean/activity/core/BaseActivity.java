/*
 * Common base for the app's activities. Each instance is registered with the MyApp application
 * object in onCreate and removed in onDestroy. Analytics page start and end calls are paired with
 * onResume and onPause, keyed by the local class name. Subclasses must call super in these
 * lifecycle methods to keep that bookkeeping balanced.
 */
package nox.clean.activity.core;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import nox.clean.MyApp;

import unnamed.AppContext;
import unnamed.DotReporter;

public class BaseActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so each subclass gets its own simple name rather than
     * BaseActivity.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Returns true when the top activity of the most recent task, as returned by
     * getRunningTasks(1), belongs to the given context's package. An empty task list gives false.
     */
    public static boolean isForeground(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);
        if (!taskInfos.isEmpty()) {
            ComponentName topActivity = taskInfos.get(0).topActivity;
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public MyApp getMyApp() {
        // The cast throws ClassCastException unless the application object is a MyApp.
        return (MyApp) getApplication();
    }

    public final void log(String method) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log("onCreate");
        getMyApp().addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMyApp().removeActivity(this);
        log("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log("onNewIntent");
    }

    @Override
    public void onPause() {
        isForeground(AppContext.get());
        log("onPause");
        super.onPause();
        MobclickAgent.onPause(this);
        DotReporter.getInstance().onPageEnd(this, this.getLocalClassName());
    }

    @Override
    public void onResume() {
        log("onResume");
        super.onResume();
        MobclickAgent.onResume(this);
        DotReporter.getInstance().onPageStart(this, this.getLocalClassName());
    }

    @Override
    public void onStart() {
        super.onStart();
        log("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        log("onStop");
    }
}
