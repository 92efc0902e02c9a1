/*
 * Places each child of this FrameLayout at a fixed dp offset from the view's center, pairing child
 * i with offsets[i]. initialize caches the screen density that dpToPx needs, and the constructor
 * runs it before any layout. The keyframe tables and int pairs are plain public data stored
 * alongside the offsets.
 */
package nox.clean.core.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class JunkFileTransitionJunkView extends FrameLayout {
  /**
   * Offsets are in dp, measured from the view's center. onLayout indexes this array by child
   * position, so the view can lay out at most 14 children.
   */
  public Offset[] offsets = {
      new Offset(-68, -55),
      new Offset(-92, 0),
      new Offset(-70, 54),
      new Offset(-24, 96),
      new Offset(64, 64),
      new Offset(80, -3),
      new Offset(20, -90),
      new Offset(-38, -75),
      new Offset(-72, -6),
      new Offset(-60, 70),
      new Offset(-78, 86),
      new Offset(14, 82),
      new Offset(93, -10),
      new Offset(-20, -94)
  };

  public static long DEFAULT_DURATION = 1000;

  /**
   * Each sweep entry holds four x values and four y values, each starting at 0. The first seven
   * entries use the default duration; the last seven use fixed durations between 600 and 850.
   */
  public Keyframe[] sweepKeyframes = {
      new Keyframe(new float[]{0, 10, 55, 68}, new float[]{0, 40, 50, 80}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, 10, 60, 92}, new float[]{0, 3, 20, 30}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, 10, 60, 70}, new float[]{0, -6, -50, -54}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, 3, 21, 24}, new float[]{0, -10, -80, -96}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, -5, -54, -64}, new float[]{0, -5, -54, -64}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, -10, -40, -80}, new float[]{0, 1, 2, 3}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, -3, -10, -20}, new float[]{0, 10, 50, 90}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, 10, 55, 68}, new float[]{0, 40, 50, 80}, 800L),
      new Keyframe(new float[]{0, 10, 60, 92}, new float[]{0, 3, 20, 30}, 700L),
      new Keyframe(new float[]{0, 10, 60, 70}, new float[]{0, -6, -50, -54}, 750L),
      new Keyframe(new float[]{0, 3, 40, 60}, new float[]{0, -10, -50, -70}, 850L),
      new Keyframe(new float[]{0, -5, -54, -64}, new float[]{0, -5, -54, -64}, 600L),
      new Keyframe(new float[]{0, -10, -40, -80}, new float[]{0, 1, 2, 3}, 700L),
      new Keyframe(new float[]{0, -3, -10, -20}, new float[]{0, 10, 50, 90}, 720L)
  };

  public Keyframe[] wobbleKeyframes = {
      new Keyframe(new float[]{0, 16, -20, 15, 3, 20, 0}, new float[]{0, 30, -15, 8, 16, 0, -13, 0}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, -20, 10, 0, -20, 20, 0}, new float[]{0, -6, -13, -6, -19, -8, 0}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, 25, -3, 13, 10, -13, 0}, new float[]{0, -25, -5, -40, -25, 0}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, 5, -10, 10, 25, 18, 0}, new float[]{0, 20, -15, 10, -5, -15, 0}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, -8, 10, -24, -10, -20, 0}, new float[]{0, 10, -10, 20, 0, -25, 0}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, -10, 19, -10, 10, -16, 0}, new float[]{0, -25, 10, -36, -5, 0}, DEFAULT_DURATION),
      new Keyframe(new float[]{0, -10, 10, -28, -20, 0}, new float[]{0, 30, -20, 16, 0, -15, 0}, DEFAULT_DURATION)
  };

  public int[] rangeOne = new int[]{-128, 128};
  public int[] rangeTwo = new int[]{-150, 0};
  public int[] rangeThree = new int[]{-90, -124};
  public int[] rangeFour = new int[]{44, 136};
  public int[] rangeFive = new int[]{130, 124};
  public int[] rangeSix = new int[]{140, 34};
  public int[] rangeSeven = new int[]{130, -110};

  public List<Animator> animators;

  /**
   * dpToPx multiplies by this value, so it must be set before the first layout. Until initialize
   * runs it is 0, and every offset would collapse onto the center.
   */
  public float density;

  public JunkFileTransitionJunkView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }

  public final void initialize(Context context) {
    Resources resources = context.getResources();
    density = resources.getDisplayMetrics().density;
    animators = new ArrayList<>();
  }

  /**
   * Adds 0.5 and then truncates toward zero, which rounds positive values to the nearest pixel. At
   * density 1.5, 93 dp gives 139.5 + 0.5 = 140, while -55 dp gives -82.5 + 0.5 = -82.
   */
  public final int dpToPx(int dp) {
    return (int) (density * dp + 0.5f);
  }

  /**
   * Layout params and gravity are not consulted; every child is placed here by hand. For example,
   * a 400 px wide view at density 2 with a 40 px wide child at offset -68 gets left = 200 + (-135)
   * - 20 = 45.
   */
  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int pivotX = getWidth() / 2;
    int pivotY = getHeight() / 2;

    int count = getChildCount();

    for (int i = 0; i < count; i++) {
      View child = getChildAt(i);
      // Subtracting half the measured size puts the child's center, rather than its corner, on the
      // offset point.
      int childLeft = pivotX + dpToPx(offsets[i].offsetX) - child.getMeasuredWidth() / 2;
      int childTop = pivotY + dpToPx(offsets[i].offsetY) - child.getMeasuredHeight() / 2;
      child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
    }
  }

  class Offset {
    public int offsetX;
    public int offsetY;

    public Offset(int x, int y) {
      this.offsetX = x;
      this.offsetY = y;
    }
  }

  /**
   * The constructor stores the given arrays by reference without copying, so changing a caller's
   * array also changes the keyframe.
   */
  class Keyframe {
    public float[] xValues;
    public float[] yValues;
    public long duration;

    public Keyframe(float[] xValues, float[] yValues, long duration) {
      this.xValues = xValues;
      this.yValues = yValues;
      this.duration = duration;
    }
  }
}
