/*
 * Runs on the main looper, so opening the main screen and closing the launcher splash happen on
 * the UI thread. Any message other than openMainMessage is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import nox.clean.activity.SplashActivity;
import nox.clean.activity.core.MainCoreActivity;

/**
 * Message 0 opens the main screen and closes the launcher splash.
 */
public class SplashHandler extends Handler {
    public final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        // The main looper is named explicitly, so the handler works even when built on a thread
        // without a looper.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.openMainMessage) {
            MainCoreActivity.startMain(activity);
            activity.finish();
        }
    }
}
