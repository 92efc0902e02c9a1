package unnamed;

import nox.clean.MyApp;

/**
 * Part of the ad stand-ins: the native-ad SDK's init callback, which the stand-in never calls.
 */
public final class AdsSdkInitCallback {
    public final MyApp app;

    public AdsSdkInitCallback(MyApp app) {
        this.app = app;
    }
}
