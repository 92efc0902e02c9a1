/*
 * Binds ToolbarBackListener's back handling to the About screen.
 */
package unnamed;

import nox.clean.activity.AboutUsActivity;

/** AboutUsActivity's toolbar back. */
public class AboutBackListener extends ToolbarBackListener {
    public AboutBackListener(AboutUsActivity activity) {
        super(activity);
    }
}
