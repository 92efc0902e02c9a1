/*
 * Main-thread handler for PhoneBoostActivity. It tells the two tick kinds apart by msg.what and
 * changes the activity's scanProgress and animProgress counters directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import nox.clean.activity.PhoneBoostActivity;

/**
 * PhoneBoostActivity's ticks on the main thread. A scan tick raises the shown percent by one, up to
 * percent + randomOffset (what PhoneBoosterAnimActivity starts from); an icon tick shows the next
 * scanned app's icon in one of the three icon views.
 */
public class BoostHandler extends Handler {
    public final PhoneBoostActivity activity;

    public BoostHandler(PhoneBoostActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ScanTimerTask.MSG_SCAN_TICK) {
            // Once scanProgress reaches randomOffset, scan ticks change nothing. With percent 40,
            // offset 5 and scanProgress at 0, the text goes 41, 42 … 45 and then holds.
            if (activity.scanProgress < PhoneBoostActivity.getRandomOffset(activity)) {
                activity.scanProgress++;
                activity.setPercentText(PhoneBoostActivity.getPercent(activity) + activity.scanProgress);
            }
        } else if (msg.what == AnimTimerTask.MSG_ANIM_TICK) {
            List<Integer> indexes = PhoneBoostActivity.getRandomIndexes(activity);
            List<ImageView> icons = PhoneBoostActivity.getIconViews(activity);
            // Until apps have been picked there is nothing to show, and this early return also
            // keeps the modulo below from dividing by zero.
            if (indexes == null || indexes.isEmpty()) {
                return;
            }
            // Cycles through the picked indexes. With three indexes, ticks 0, 1, 2, 3 fill slots
            // 0, 1, 2, 0. The same slot selects both the icon view and the app index.
            int slot = activity.animProgress++ % indexes.size();
            ImageView icon = icons.get(slot);
            icon.setImageDrawable(activity.apps.get(indexes.get(slot)).getAppIcon());
            icon.setVisibility(View.VISIBLE);
        }
    }
}
