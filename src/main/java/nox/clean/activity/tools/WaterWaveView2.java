/*
 * Draws two filled, scrolling water waves whose resting level follows a 0–100 progress value.
 * onMeasure records the view size in viewWidth and viewHeight. onSizeChanged then builds the
 * points, paths and paints that onDraw relies on, so onDraw must not run before a size change.
 * Each onDraw traces both waves from their origins, shifts each origin right by its speed, and
 * schedules the next frame after refreshDelay milliseconds.
 */
package nox.clean.activity.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class WaterWaveView2 extends View {
    /**
     * width and height for view
     */
    public int viewWidth, viewHeight;
    /**
     * Amplitude
     */
    public int firstWaveAmplitude = 100, secondWaveAmplitude = 80;
    /**
     * Cycle
     */
    public int firstWaveLength = 178, secondWaveLength = 150;
    /**
     * Refresh delay
     */
    public int refreshDelay = 100;
    /**
     * Wave speed
     */
    public int firstWaveSpeed = 40, secondWaveSpeed = 40;
    /**
     * Progress
     */
    public int progress = 90;

    public boolean running = true;

    public Path firstWavePath, secondWavePath, clipPath;

    public Point firstWaveOrigin, secondWaveOrigin;

    public Paint firstWavePaint, secondWavePaint, strokePaint, textPaint;

    public WaterWaveView2(Context context) {
        super(context);
    }

    public WaterWaveView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterWaveView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the parent's size for AT_MOST and EXACTLY, and defaultSize for UNSPECIFIED. For
     * example, EXACTLY 600 gives 600, while UNSPECIFIED gives the default.
     */
    public final int measureDimension(int defaultSize, int measureSpec) {

        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rebuilt each frame, so it holds one rectangle and not one more per redraw.
        clipPath.reset();
        // The clip keeps the overshooting wave curves inside the view bounds, and the stroke then
        // outlines those bounds.
        clipPath.addRect(0, 0, viewWidth, viewHeight, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawPath(clipPath, strokePaint);

        //画第一重波浪
        int halfWidth = firstWaveLength;
        // The baseline sits progress percent up from the bottom. For example, progress 90 and a
        // height of 400 give 400 - 0.9 * 400 = 40.
        firstWaveOrigin.y = (int) (viewHeight - (double) progress / 100 * viewHeight);
        firstWavePath.moveTo(firstWaveOrigin.x, firstWaveOrigin.y);
        // Eight quadratic segments, each 2 * halfWidth wide, with control points at odd multiples
        // of halfWidth. Odd segments bulge up by the amplitude and even ones bulge down. With
        // length 178 the curve reaches origin.x + 2848.
        for (int i = 1, changeFlag = 1; i <= 8; i++, changeFlag += 2) {
            if (i % 2 == 0) {
                firstWavePath.quadTo(firstWaveOrigin.x + halfWidth * changeFlag, firstWaveOrigin.y + firstWaveAmplitude, firstWaveOrigin.x + halfWidth * 2 * i, firstWaveOrigin.y);
            } else {
                firstWavePath.quadTo(firstWaveOrigin.x + halfWidth * changeFlag, firstWaveOrigin.y - firstWaveAmplitude, firstWaveOrigin.x + halfWidth * 2 * i, firstWaveOrigin.y);
            }
        }
        // Drops to the bottom-right corner, back to the origin's x at the bottom, and up to the
        // start, so the fill covers everything under the curve.
        firstWavePath.lineTo(viewWidth, viewHeight);
        firstWavePath.lineTo(firstWaveOrigin.x, viewHeight);
        firstWavePath.lineTo(firstWaveOrigin.x, firstWaveOrigin.y);
        firstWavePath.close();
        canvas.drawPath(firstWavePath, firstWavePaint);

        //第二重波浪
        halfWidth = secondWaveLength;
        secondWaveOrigin.y = (int) (viewHeight - (double) progress / 100 * viewHeight);
        secondWavePath.moveTo(secondWaveOrigin.x, secondWaveOrigin.y);
        // Same construction as the first wave, but odd segments bulge down, so the two waves start
        // in opposite phase.
        for (int i = 1, changeFlag = 1; i <= 8; i++, changeFlag += 2) {
            if (i % 2 == 0) {
                secondWavePath.quadTo(secondWaveOrigin.x + halfWidth * changeFlag, secondWaveOrigin.y - secondWaveAmplitude, secondWaveOrigin.x + halfWidth * 2 * i, secondWaveOrigin.y);
            } else {
                secondWavePath.quadTo(secondWaveOrigin.x + halfWidth * changeFlag, secondWaveOrigin.y + secondWaveAmplitude, secondWaveOrigin.x + halfWidth * 2 * i, secondWaveOrigin.y);
            }
        }
        secondWavePath.lineTo(viewWidth, viewHeight);
        secondWavePath.lineTo(secondWaveOrigin.x, viewHeight);
        secondWavePath.lineTo(secondWaveOrigin.x, secondWaveOrigin.y);
        secondWavePath.close();
        canvas.drawPath(secondWavePath, secondWavePaint);

        //重置第一重波浪的参数
        if (firstWaveOrigin.x + firstWaveSpeed >= 0) {
            firstWaveOrigin.x = -firstWaveLength * 4;
        }
        firstWaveOrigin.x += firstWaveSpeed;
        // The paths are reset after drawing because moveTo and quadTo append, so skipping this
        // would stack every frame's wave into one path.
        firstWavePath.reset();
        //重置第二重波浪的参数
        if (secondWaveOrigin.x + secondWaveSpeed >= 0) {
            secondWaveOrigin.x = -secondWaveLength * 4;
        }
        secondWaveOrigin.x += secondWaveSpeed;
        secondWavePath.reset();
        //不断重绘实现动画
        postInvalidateDelayed(refreshDelay);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Falls back to 400 pixels in either dimension when the parent leaves the size
        // unspecified.
        viewWidth = measureDimension(400, widthMeasureSpec);
        viewHeight = measureDimension(400, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The y set here is replaced by the progress baseline on every draw; only x = 0 matters as
        // the first scroll position.
        firstWaveOrigin = new Point(0, viewHeight / 2);
        secondWaveOrigin = new Point(0, viewHeight / 2);
        firstWavePath = new Path();
        clipPath = new Path();
        firstWavePaint = new Paint();
        firstWavePaint.setAntiAlias(true);
        firstWavePaint.setStyle(Paint.Style.FILL);
        firstWavePaint.setColor(Color.parseColor("#0cffffff"));
        secondWavePath = new Path();
        secondWavePaint = new Paint();
        secondWavePaint.setAntiAlias(true);
        secondWavePaint.setStyle(Paint.Style.FILL);
        secondWavePaint.setColor(Color.parseColor("#0cffffff"));
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor("#00ffffff"));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(32);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Accepts 0 to 100 inclusive and throws otherwise. Then invalidate redraws at the new level: 0
     * puts the baseline at the bottom edge and 100 at the top.
     */
    public void setProgress(int progress) {
        if (progress > 100 || progress < 0) {
            throw new RuntimeException(WaterWaveView2.class.getName() + "进度值须在[0,100]");
        }
        this.progress = progress;
        invalidate();
    }
}
