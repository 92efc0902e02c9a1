/*
 * Shows short toasts: one overload uses the caller's context and a string resource, the other uses
 * AppContext's context and plain text.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show();
    }
}
