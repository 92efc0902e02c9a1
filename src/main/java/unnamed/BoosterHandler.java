/*
 * Main-thread countdown for PhoneBoosterAnimActivity. On each timer tick it reads the activity's
 * random and percent and steps its counter field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import nox.clean.activity.PhoneBoosterAnimActivity;

/**
 * Counts the shown percent down from percent + random to percent, one per tick, then stops the
 * timer.
 */
public class BoosterHandler extends Handler {
    public final PhoneBoosterAnimActivity activity;

    public BoosterHandler(PhoneBoosterAnimActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int random = PhoneBoosterAnimActivity.getRandom(activity);
        // With percent 30 and random 4, ticks show 33, 32, 31, 30. The next tick finds counter
        // equal to random and cancels the timer.
        if (activity.counter < random) {
            activity.counter++;
            activity.setPercentText(PhoneBoosterAnimActivity.getPercent(activity) + random - activity.counter);
        } else if (activity.timer != null) {
            activity.timer.cancel();
        }
    }
}
