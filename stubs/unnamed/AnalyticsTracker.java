package unnamed;

/**
 * Stand-in for a Google Analytics tracker, whose service can't be reached here: sends nothing.
 */
public final class AnalyticsTracker {
    public void enableExceptionReporting(boolean enable) {
    }
}
