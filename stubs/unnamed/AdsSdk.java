package unnamed;

import android.content.Context;

/**
 * Stand-in for the native-ad SDK's entry point, whose ad network can't be reached here: loads no
 * ad and never calls the init callback.
 */
public final class AdsSdk {
    public static void setDebug(boolean debug) {
    }

    public static void init(Context context, AdsSdkInitCallback callback) {
    }
}
