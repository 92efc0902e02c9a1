/*
 * Lets the user draw freehand with a stroked path. Each touch-down starts a new subpath, each move
 * adds a line segment to it, and onDraw strokes the whole path in the configured color and width.
 * All strokes accumulate in one Path that this class never resets, so earlier drawings stay on
 * screen.
 */
package nox.clean.core.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.boost.clean.cleaner.mi.cpu.R;

public class CustomPaint extends View {

    public int backgroundColor;
    public int strokeColor;
    public int strokeWidth;

    public Paint paint;
    public Path path;

    public CustomPaint(Context context) {
        this(context, null);
    }

    public CustomPaint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain to this one, so the paint and path always exist before any
     * draw or touch event.
     */
    public CustomPaint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The fallback width of 15 is in pixels, not dp.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomPaint);
        backgroundColor = ta.getColor(R.styleable.CustomPaint_backgroundColor, Color.WHITE);
        strokeColor = ta.getColor(R.styleable.CustomPaint_strokeColor, Color.BLACK);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.CustomPaint_strokeWidth, 15);
        ta.recycle();

        paint = new Paint();
        path = new Path();

        // The background color is applied to the view itself; the paint carries only the stroke
        // color.
        setBackgroundColor(backgroundColor);

        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving the MOVE events that
        // extend the line. Every event, including UP, requests a redraw.
        return true;
    }
}
