/*
 * shouldShow reads a flag that show sets, so the welcome dialog appears at most once. show does
 * not check the flag itself, so callers test shouldShow first.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.boost.clean.cleaner.mi.cpu.R;

/**
 * The welcome dialog the main screen shows at its first start.
 */
public class StartupDialog {
    public final Activity activity;

    public StartupDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean shouldShow(Activity activity) {
        return !PrefsStore.getBoolean(activity, "startup_dialog_shown");
    }

    public void show() {
        // Written before the dialog is built, so the flag holds even if the dialog is dismissed
        // with back or the process dies while it is showing.
        PrefsStore.putBoolean(activity, "startup_dialog_shown", true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.startup_dialog_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
