/*
 * Gives CpuCoolerAnimActivity the toolbar-back behaviour of ToolbarBackListener, unchanged.
 */
package unnamed;

import nox.clean.activity.CpuCoolerAnimActivity;

/** CpuCoolerAnimActivity's toolbar back. */
public class CpuAnimBackListener extends ToolbarBackListener {
    public CpuAnimBackListener(CpuCoolerAnimActivity activity) {
        super(activity);
    }
}
