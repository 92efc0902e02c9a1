/*
 * Timer task that advances the activity's scanStep by one on each tick and posts the new value to
 * the activity's scan handler as MSG_SCAN_STEP. Once scanStep passes limit, the next tick cancels
 * the scan timer.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

import nox.clean.activity.CocoJunkFilesNewActivity;

public class JunkFilesProgressTask extends TimerTask {

    public final int limit;

    public final CocoJunkFilesNewActivity activity;

    public JunkFilesProgressTask(CocoJunkFilesNewActivity activity, int limit) {
        this.activity = activity;
        this.limit = limit;
    }

    @Override
    public void run() {
        // With limit 3 and scanStep 3, a tick raises scanStep to 4 and sends arg1 4, and the next
        // tick cancels. While scanFinished is true, ticks do nothing but the timer keeps running.
        if(activity.scanStep > limit && CocoJunkFilesNewActivity.getScanTimer(activity) != null){
            CocoJunkFilesNewActivity.getScanTimer(activity).cancel();
        } else if(activity.scanStep <= limit && !activity.scanFinished){
            activity.scanStep += 1;
            Message message = new Message();
            message.what = CocoJunkFilesNewActivity.MSG_SCAN_STEP;
            message.arg1 = activity.scanStep;
            CocoJunkFilesNewActivity.getScanHandler(activity).sendMessage(message);
        }
    }
}
