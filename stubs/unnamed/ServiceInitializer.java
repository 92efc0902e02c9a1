package unnamed;

import android.content.Context;

/**
 * Stand-in for the outside services SDK started with an app id and a channel, which can't be
 * reached here: starts nothing.
 */
public final class ServiceInitializer {
    public static void setDebug(boolean debug) {
    }

    public static void init(Context context, int appId, String channel) {
    }
}
