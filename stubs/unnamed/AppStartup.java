package unnamed;

import android.content.Context;

/**
 * Stand-in for the outside startup SDK the app initialises last, which can't be reached here:
 * starts nothing.
 */
public final class AppStartup {
    public static void init(Context context) {
    }
}
