/*
 * run executes on the java.util.Timer thread, so it does no UI work and only sends MSG_SCAN_TICK
 * to the screen's handler, which handles it on its own looper. The handler is fetched once, when
 * the task is constructed.
 */
package unnamed;

import android.os.Handler;

import java.util.TimerTask;

import nox.clean.activity.BatterySaverActivity;
import nox.clean.activity.PhoneBoostActivity;

/** A scan tick of the phone boost or battery saver screen: a message to the screen's handler. */
public class ScanTimerTask extends TimerTask {
    public static final int MSG_SCAN_TICK = 1;
    public final Handler handler;

    public ScanTimerTask(PhoneBoostActivity activity) {
        handler = PhoneBoostActivity.getHandler(activity);
    }

    public ScanTimerTask(BatterySaverActivity activity) {
        handler = BatterySaverActivity.getHandler(activity);
    }

    @Override
    public void run() {
        // An empty message whose what is MSG_SCAN_TICK; the receiving handler tells ticks apart by
        // that value.
        handler.sendEmptyMessage(MSG_SCAN_TICK);
    }
}
