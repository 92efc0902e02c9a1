package unnamed;

import android.content.Context;

/**
 * Part of the ad stand-ins: the app's callback for the clean screen's ad slot. The ad service
 * behind it can't be reached here, so the screen shows no ad and nothing is called back.
 */
public class CleanAdCallback implements ChargerHelper.ChargerCallback {
    public final Context context;

    public CleanAdCallback(Context context) {
        this.context = context;
    }
}
