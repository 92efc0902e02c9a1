/*
 * Wraps KeyguardManager.isKeyguardSecure; the caller supplies the manager, which must not be null.
 */
package unnamed;

import android.app.KeyguardManager;

public class KeyguardUtil {

    /** Whether the device is secured with a lock (PIN, pattern or password). */
    public static boolean isSecure(KeyguardManager keyguardManager) {
        return keyguardManager.isKeyguardSecure();
    }
}
