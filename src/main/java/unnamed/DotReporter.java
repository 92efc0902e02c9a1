/*
 * Singleton front for the analytics SDK's MobclickAgent. Event, tag and page values pass straight
 * through to its static calls, and the page methods do not use their context argument.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app's event reporter: events and page start/end go to the analytics service.
 */
public final class DotReporter {
    private static final DotReporter INSTANCE = new DotReporter();

    public static DotReporter getInstance() {
        return INSTANCE;
    }

    /** Reports event, labelled with the page or class tag it came from. */
    public void report(Context context, String tag, String event) {
        // The tag is sent as the event's label, so one event name can be split by where it fired.
        MobclickAgent.onEvent(context, event, tag);
    }

    public void onPageStart(Context context, String page) {
        MobclickAgent.onPageStart(page);
    }

    public void onPageEnd(Context context, String page) {
        MobclickAgent.onPageEnd(page);
    }
}
