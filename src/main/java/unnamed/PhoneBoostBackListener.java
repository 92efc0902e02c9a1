/*
 * Toolbar back for PhoneBoostActivity; every behaviour comes from ToolbarBackListener.
 */
package unnamed;

import nox.clean.activity.PhoneBoostActivity;

/** PhoneBoostActivity's toolbar back. */
public class PhoneBoostBackListener extends ToolbarBackListener {
    public PhoneBoostBackListener(PhoneBoostActivity activity) {
        super(activity);
    }
}
