/*
 * Receives temperature readings from CpuTempRefreshTask on the main looper and writes them into
 * CpuCoolerActivity's text view.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import nox.clean.activity.CpuCoolerActivity;

/** Shows the temperature a CpuTempRefreshTask read (msg.arg1) while the CPU cooler scans. */
public class CpuCoolerHandler extends Handler {
    public final CpuCoolerActivity activity;

    public CpuCoolerHandler(CpuCoolerActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Shows the value setTempLevel returns rather than msg.arg1 directly, so the stored level
        // and the text always agree.
        int level = CpuCoolerActivity.setTempLevel(activity, msg.arg1);
        CpuCoolerActivity.getResidueText(activity).setText(level + "°C");
    }
}
