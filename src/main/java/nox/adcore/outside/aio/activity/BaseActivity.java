/*
 * Base for the feature screens: each window may appear above the keyguard, and close finishes an
 * activity only when needed.
 */
package nox.adcore.outside.aio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/** Base of the feature screens that show over the lock screen. */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    public static void close(Activity activity) {
        // Null and already-finishing activities are skipped, so callers can pass a current
        // instance that may be absent.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
