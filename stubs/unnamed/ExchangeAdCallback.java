package unnamed;

import nox.clean.MyApp;

/**
 * Part of the ad stand-ins: the exchange ad manager's callback, which the stand-in never calls.
 */
public final class ExchangeAdCallback {
    public final MyApp app;

    public ExchangeAdCallback(MyApp app) {
        this.app = app;
    }
}
