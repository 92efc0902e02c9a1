/*
 * Runs each battery saver scan tick on the main thread: it raises the activity's stored progress
 * and shows it as text.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import nox.clean.activity.BatterySaverActivity;

/** A scan tick of the battery saver: the shown progress grows by 10, up to 99 %. */
public class BatterySaverHandler extends Handler {
    public final BatterySaverActivity activity;

    public BatterySaverHandler(BatterySaverActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The 99 cap means ticks alone never show 100%. From 95, a tick gives min(105, 99) = 99,
        // and every later tick stays at 99. The value setProgress returns is the one put in the
        // text.
        int progress = BatterySaverActivity.setProgress(activity,
                Math.min(BatterySaverActivity.getProgress(activity) + 10, 99));
        BatterySaverActivity.getResidueText(activity).setText(progress + "%");
    }
}
