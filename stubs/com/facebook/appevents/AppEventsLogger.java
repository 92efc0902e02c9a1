package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook app events logger, whose service can't be reached here: events are
 * sent nowhere.
 */
public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Empty here; the real call logs an app activation event.
     */
    public static void activateApp(Context context) {
    }

    public void logEvent(String eventName) {
    }
}
