package unnamed;

import android.app.KeyguardManager;

public class KeyguardUtil {

    /** Whether the system lock screen is showing or the device still has to be unlocked. */
    public static boolean isLocked(KeyguardManager keyguardManager) {
        return keyguardManager.isKeyguardLocked();
    }
}
