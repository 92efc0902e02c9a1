/*
 * Gives BatterySaverActivity the toolbar-back behaviour of ToolbarBackListener and adds no logic
 * of its own.
 */
package unnamed;

import nox.clean.activity.BatterySaverActivity;

/** BatterySaverActivity's toolbar back. */
public class BatterySaverBackListener extends ToolbarBackListener {
    public BatterySaverBackListener(BatterySaverActivity activity) {
        super(activity);
    }
}
