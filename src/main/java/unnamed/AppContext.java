/*
 * Keeps the application context rather than the one passed in, so no activity is held alive. get
 * returns null until init has run.
 */
package unnamed;

import android.content.Context;

/**
 * The application context, set by MyApp.onCreate, for code that has no context of its own.
 */
public final class AppContext {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
