/*
 * Gives BatterySaverCompleteActivity the toolbar-back behaviour of ToolbarBackListener and adds no
 * logic of its own.
 */
package unnamed;

import nox.clean.activity.BatterySaverCompleteActivity;

/** BatterySaverCompleteActivity's toolbar back. */
public class CompleteBackListener extends ToolbarBackListener {
    public CompleteBackListener(BatterySaverCompleteActivity activity) {
        super(activity);
    }
}
