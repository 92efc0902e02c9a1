/*
 * Gives CpuCoolerCompleteActivity the toolbar-back behaviour of ToolbarBackListener and adds no
 * logic of its own.
 */
package unnamed;

import nox.clean.activity.CpuCoolerCompleteActivity;

/** CpuCoolerCompleteActivity's toolbar back. */
public class CpuResultBackListener extends ToolbarBackListener {
    public CpuResultBackListener(CpuCoolerCompleteActivity activity) {
        super(activity);
    }
}
