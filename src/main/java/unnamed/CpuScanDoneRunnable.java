/*
 * Runnable that writes CpuCoolerActivity's final stored temperature, with a °C suffix, into the
 * residue text. It touches views, so it has to run on the main thread.
 */
package unnamed;

import nox.clean.activity.CpuCoolerActivity;

/** After the CPU scan: shows the temperature the result screen gets. */
public class CpuScanDoneRunnable implements Runnable {
    public final CpuCoolerActivity activity;

    public CpuScanDoneRunnable(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CpuCoolerActivity.getResidueText(activity).setText(CpuCoolerActivity.getCpuTemperature(activity) + "°C");
    }
}
