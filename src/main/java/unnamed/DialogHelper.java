/*
 * Supplies an AlertDialog.Builder whose show() turns the dialog into a system overlay window, so
 * it can appear without an activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

/** Dialogs shown from a service: they open as an overlay window. */
public class DialogHelper {

    public static class DialogBuilder extends AlertDialog.Builder {

        public DialogBuilder(Context context) {
            super(context);
        }

        @Override
        public AlertDialog show() {
            AlertDialog dialog = create();
            // The window type must be set after create() and before show(). Apps targeting Android
            // O and later must use TYPE_APPLICATION_OVERLAY instead of TYPE_SYSTEM_ALERT.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            dialog.show();
            return dialog;
        }
    }
}
