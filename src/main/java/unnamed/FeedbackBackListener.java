/*
 * Gives FeedbackActivity the toolbar-back behaviour of ToolbarBackListener, unchanged.
 */
package unnamed;

import nox.clean.activity.FeedbackActivity;

/** FeedbackActivity's toolbar back. */
public class FeedbackBackListener extends ToolbarBackListener {
    public FeedbackBackListener(FeedbackActivity activity) {
        super(activity);
    }
}
