package com.google.android.gms.analytics;

/**
 * Stand-in for a Google Analytics tracker, whose service can't be reached here: sends nothing.
 */
public final class Tracker {
    /**
     * Empty here; the real tracker installs an uncaught-exception handler that reports crashes.
     */
    public void enableExceptionReporting(boolean enable) {
    }
}
