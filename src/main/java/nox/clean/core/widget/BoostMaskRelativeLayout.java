/*
 * A plain RelativeLayout under its own name for use in layout XML. The two-argument constructor is
 * the one that inflation calls.
 */
package nox.clean.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The main screen's top panel, a RelativeLayout whose background shows the device state.
 */
public class BoostMaskRelativeLayout extends RelativeLayout {
    public BoostMaskRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
