/*
 * Gives the battery saver animation screen ToolbarBackListener's back behaviour.
 */
package unnamed;

import nox.clean.activity.BatterySaverAnimActivity;

/** BatterySaverAnimActivity's toolbar back. */
public class AnimBackListener extends ToolbarBackListener {
    public AnimBackListener(BatterySaverAnimActivity activity) {
        super(activity);
    }
}
