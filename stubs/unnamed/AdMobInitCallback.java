package unnamed;

import nox.clean.MyApp;

/**
 * Part of the ad stand-ins: the ad cache's init callback, which the stand-in never calls.
 */
public final class AdMobInitCallback {
    public final MyApp app;

    public AdMobInitCallback(MyApp app) {
        this.app = app;
    }
}
