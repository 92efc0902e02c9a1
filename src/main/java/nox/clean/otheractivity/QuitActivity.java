/*
 * Exit screen that remembers the screen which opened it. start stores that activity in a weak
 * reference before launching, so the quit button's QuitClickListener can reach both screens.
 */
package nox.clean.otheractivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.boost.clean.cleaner.mi.cpu.R;

import java.lang.ref.WeakReference;

import nox.clean.activity.core.BaseActivity;

import unnamed.QuitClickListener;

/**
 * The exit screen shown on the first back press when "show_exit_ad_activity" is set: its quit
 * button closes it together with the screen that opened it.
 */
public class QuitActivity extends BaseActivity {
    /**
     * Weak, so the remembered screen can still be garbage-collected after it is destroyed.
     * getLastActivity then returns null.
     */
    public static WeakReference<Activity> lastActivity;

    public static void start(Activity activity) {
        lastActivity = new WeakReference<>(activity);
        activity.startActivity(new Intent(activity, QuitActivity.class));
    }

    public static Activity getLastActivity() {
        return lastActivity == null ? null : lastActivity.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quit);
        findViewById(R.id.quit_btn).setOnClickListener(new QuitClickListener(this));
    }
}
