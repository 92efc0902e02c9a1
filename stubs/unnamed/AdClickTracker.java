package unnamed;

import android.util.Log;

/**
 * Stand-in for the ad service's click tracking, which can't be reached here: each click is
 * written to the log under the tag "AdClickTracker" and sent nowhere.
 */
public final class AdClickTracker {
    public static final String TAG = "AdClickTracker";

    public static void track(String adTag, String adId) {
        Log.i(TAG, "click " + adTag + " " + adId);
    }
}
