/*
 * A FrameLayout that, while blockTouch is set, intercepts every touch event so its children
 * receive none. When the flag is cleared, interception falls back to the normal FrameLayout rules.
 */
package nox.adcore.outside.aio.view.CleanerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchBlockableFrameLayout extends FrameLayout {

    public boolean blockTouch = false;

    public TouchBlockableFrameLayout(Context context) {
        super(context);
    }

    public TouchBlockableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchBlockableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture for this layout itself, so the event never reaches any
        // child.
        if (blockTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setBlockTouch(boolean value) {
        this.blockTouch = value;
    }
}
