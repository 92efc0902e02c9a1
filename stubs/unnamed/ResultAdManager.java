package unnamed;

import android.content.Context;

/**
 * Stand-in for the result-page ad manager, whose ad network can't be reached here: preloads no ad
 * and reports events nowhere.
 */
public final class ResultAdManager {
    private static final ResultAdManager INSTANCE = new ResultAdManager();

    public static ResultAdManager getInstance(Context context) {
        return INSTANCE;
    }

    public void preload() {
    }

    public void reportEvent(String eventId) {
    }
}
