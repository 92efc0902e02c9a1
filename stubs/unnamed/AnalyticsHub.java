package unnamed;

import android.content.Context;

/**
 * Stand-in for the Google Analytics entry point, whose service can't be reached here: settings are
 * accepted and nothing is dispatched.
 */
public final class AnalyticsHub {
    private static final AnalyticsHub INSTANCE = new AnalyticsHub();

    public static AnalyticsHub getInstance(Context context) {
        return INSTANCE;
    }

    public void setDispatchPeriod(int seconds) {
    }

    public void setDryRun(boolean dryRun) {
    }

    public AnalyticsTracker newTracker(String trackingId) {
        return new AnalyticsTracker();
    }
}
