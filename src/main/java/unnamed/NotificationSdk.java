/*
 * Holds the notification cleaner's package filter and routes its events to DotReporter.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The notification cleaner's entry points: the packages whose notifications are not collected,
 * and its event reporting.
 */
public final class NotificationSdk {
    /**
     * Created with the class, so getInstance always returns the same object.
     */
    private static final NotificationSdk INSTANCE = new NotificationSdk();

    /** Package names the notification monitor leaves alone. */
    public static ArrayList<String> filterPackages = new ArrayList<>();

    public static NotificationSdk getInstance() {
        return INSTANCE;
    }

    /** Reports event, labelled with label; value is not sent. */
    public void trackEvent(String event, String label, String value) {
        // label goes where the junk screens pass their tag, and event is the reported name.
        DotReporter.getInstance().report(AppContext.get(), label, event);
    }
}
