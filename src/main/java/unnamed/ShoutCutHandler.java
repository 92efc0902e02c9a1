/*
 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends, and
 * starting an activity and finishing the splash happen there. A message whose what differs from
 * openMainMessage is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import nox.clean.activity.ShoutCutSplashActivity;
import nox.clean.activity.core.MainCoreActivity;

/**
 * Message 0 opens the main screen and closes the shortcut splash.
 */
public class ShoutCutHandler extends Handler {
    public final ShoutCutSplashActivity activity;

    public ShoutCutHandler(ShoutCutSplashActivity activity) {
        // Takes the main looper explicitly rather than the creating thread's, so delivery stays on
        // the UI thread even when the handler is created elsewhere.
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
