/*
 * Gives CpuCoolerActivity the toolbar-back behaviour of ToolbarBackListener, unchanged.
 */
package unnamed;

import nox.clean.activity.CpuCoolerActivity;

/** CpuCoolerActivity's toolbar back. */
public class CpuCoolerBackListener extends ToolbarBackListener {
    public CpuCoolerBackListener(CpuCoolerActivity activity) {
        super(activity);
    }
}
