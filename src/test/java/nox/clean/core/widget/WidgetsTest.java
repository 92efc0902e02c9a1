/*
 * Exercises custom views directly, with native graphics so that real pixels can be read back.
 * Helpers build motion events, lay a view out at an exact size, draw it into an ARGB bitmap and
 * flatten the pixels for comparison. Each test pairs an input (touches, attributes, levels or
 * progress) with an observable result. The results checked are listener counts, child touch
 * delivery, pixel colours, changed pixel arrays, clip contours and child positions.
 */
package nox.clean.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.notificationlibrary.DeleteItemView;
import com.boost.clean.cleaner.mi.cpu.R;

import java.util.Arrays;

import nox.adcore.outside.aio.view.CleanerView.TouchBlockableFrameLayout;
import nox.clean.activity.tools.WaterWaveView2;
import nox.clean.core.widget.progress.CustomPaint;
import nox.clean.core.widget.progress.CustomProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are the same and meta state is 0. Coordinates are
        // view-relative pixels.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the layout params say. Laying out at the
        // origin makes view and bitmap coordinates match.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static Bitmap draw(View view) {
        // The view must be laid out first, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void deleteItemViewTellsTapFromSwipe() {
        FrameLayout parent = new FrameLayout(activity);
        DeleteItemView row = new DeleteItemView(activity);
        parent.addView(row);
        // An array lets the anonymous listener change the counts. Index 0 counts clicks and index
        // 1 counts moves.
        int[] calls = new int[2];
        row.setOnItemViewTouchListener(new DeleteItemView.OnItemViewTouchListener() {
            @Override public void onItemClick() { calls[0]++; }
            @Override public void onItemMove() { calls[1]++; }
        });
        // The first gesture goes down at (100,10) and up at (110,200), with no MOVE in between;
        // this counts as a click despite the 190 px vertical gap.
        row.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 10));
        row.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 110, 200));
        assertEquals(1, calls[0]);
        // The second gesture moves 100 px sideways before lifting. It must count as a move and
        // must not add a click.
        row.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 10));
        row.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200, 12));
        row.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 200, 12));
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void touchBlockableFrameLayoutKeepsTouchesFromChildWhileBlocked() {
        TouchBlockableFrameLayout layout = new TouchBlockableFrameLayout(activity);
        boolean[] touched = new boolean[1];
        View child = new View(activity);
        child.setOnTouchListener((v, e) -> touched[0] = true);
        layout.addView(child);
        layout(layout, 100, 100);
        // While blocked, the down event at the centre never reaches the child's listener.
        // Unblocking restores normal dispatch to the same point.
        layout.setBlockTouch(true);
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        assertFalse(touched[0]);
        layout.setBlockTouch(false);
        layout.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50));
        assertTrue(touched[0]);
    }

    @Test
    public void customPaintDrawsStrokeInAttributeColour() {
        // The attribute values are strings, parsed as a colour and a pixel dimension.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.strokeColor, "#FF0000")
                .addAttribute(R.attr.strokeWidth, "10px")
                .build();
        CustomPaint paint = new CustomPaint(activity, attrs);
        layout(paint, 100, 100);
        // The stroke runs from (10,50) to (90,50), so with a width of 10 px pixel (50,50) is red.
        // Pixel (50,10), 40 px away, shows the white background.
        paint.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 50));
        paint.onTouchEvent(event(MotionEvent.ACTION_MOVE, 90, 50));
        Bitmap bitmap = draw(paint);
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.WHITE, bitmap.getPixel(50, 10));
    }

    @Test
    public void customProgressAddsFadingParticlesInsideItsCircle() {
        CustomProgress progress = new CustomProgress(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.innerRadius, "100px").addAttribute(R.attr.ringWidth, "40px").build());
        // 120 equals innerRadius 100 plus half of ringWidth 40.
        assertEquals(120f, progress.centerRadius, 0f);
        layout(progress, 600, 600);
        // Each of the 300 draws goes to a throwaway bitmap and advances the particle state, so
        // particles exist and have begun fading before the measured draw.
        for (int i = 0; i < 300; i++) {
            progress.onDraw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        }
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        progress.onDraw(new Canvas(bitmap));
        int drawn = 0;
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 600; x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    drawn++;
                    // Every visible pixel must lie within 166 px of the centre at 300. ORing in
                    // full alpha checks that the colour is white at any fade level.
                    assertTrue(x >= 134 && x <= 466 && y >= 134 && y <= 466);
                    assertEquals(Color.WHITE, bitmap.getPixel(x, y) | 0xFF000000);
                }
            }
        }
        // This stops an all-transparent bitmap from passing the loop above without checking
        // anything.
        assertTrue(drawn > 0);
    }

    @Test
    public void waveView2LevelAndShiftMoveTheWater() {
        WaveView2 wave = new WaveView2(activity);
        layout(wave, 200, 200);
        // A black background makes water pixels stand apart from empty ones.
        wave.setBackgroundColor(Color.BLACK);
        int[] half = pixels(draw(wave));
        // Raising the level to 0.9 must change the pixels, and shifting the wave by 0.1 must
        // change them again.
        wave.setWaterLevelRatio(0.9f);
        int[] high = pixels(draw(wave));
        assertFalse(Arrays.equals(half, high));
        wave.setWaveShiftRatio(0.1f);
        assertFalse(Arrays.equals(high, pixels(draw(wave))));
    }

    @Test
    public void waterWaveView2FillsBelowItsLevel() {
        WaterWaveView2 view = new WaterWaveView2(activity);
        layout(view, 400, 400);
        view.setBackgroundColor(Color.BLACK);
        // Progress 50 fills the lower half, so (200,10) stays black and (200,390) is water.
        view.setProgress(50);
        Bitmap bitmap = draw(view);
        assertEquals(Color.BLACK, bitmap.getPixel(200, 10));
        assertNotEquals(Color.BLACK, bitmap.getPixel(200, 390));
        // Each redraw keeps one clip contour.
        draw(view);
        PathMeasure clip = new PathMeasure(view.clipPath, false);
        assertFalse(clip.nextContour());
    }

    @Test
    public void junkViewPlacesChildrenAroundItsCentre() {
        JunkFileTransitionJunkView view = new JunkFileTransitionJunkView(activity, null);
        View first = new View(activity);
        View second = new View(activity);
        view.addView(first, new FrameLayout.LayoutParams(20, 20));
        view.addView(second, new FrameLayout.LayoutParams(20, 20));
        layout(view, 400, 400);
        // Each expected edge is the centre 200 plus a dp offset minus 10, half the 20 px child.
        // The second child's top of 190 means its vertical offset is zero.
        int minus68 = view.dpToPx(-68);
        assertEquals(200 + minus68 - 10, first.getLeft());
        assertEquals(200 + view.dpToPx(-55) - 10, first.getTop());
        assertEquals(200 + view.dpToPx(-92) - 10, second.getLeft());
        assertEquals(190, second.getTop());
    }
}
