/*
 * Timer job that reads the CPU temperature on the timer's thread and posts it to
 * CpuCoolerActivity's UI handler.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

import nox.clean.activity.CpuCoolerActivity;

/** Reads the CPU temperature again (off the main thread) and hands it to CpuCoolerHandler. */
public class CpuTempRefreshTask extends TimerTask {
    public final CpuCoolerActivity activity;

    public CpuTempRefreshTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Passing the handler to Message.obtain sets it as the target, so sendToTarget delivers to
        // that handler's looper. The reading travels in arg1.
        Message msg = Message.obtain(CpuCoolerActivity.getUiHandler(activity));
        msg.arg1 = MemoryInfo.getCpuTemperature();
        msg.sendToTarget();
    }
}
