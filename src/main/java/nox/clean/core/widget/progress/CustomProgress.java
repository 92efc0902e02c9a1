/*
 * Shows a scanning animation built from an inflated layout. The brush view spins without end, and
 * the wave view grows and fades without end. On top of these, this layout draws white dots: each
 * onDraw may add one dot inside the background view's circle, raises every dot's alpha, draws them
 * all, and schedules the next frame 30 ms later. Dots are never removed, and adding a new one
 * becomes less likely as the list grows.
 */
package nox.clean.core.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;


public class CustomProgress extends RelativeLayout {

    public float innerRadius; //内半径
    public float ringWidth; //圆环宽度

    public int cycleDuration; //周期
    public float centerRadius; //圆环正中间的半径

    public final View brushView;
    public final View waveView;
    public final View backgroundView;

    public List<Particle> particles;
    public Paint paint;
    public Random random;

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips its own onDraw unless this flag is cleared, and the dots are drawn
        // there.
        setWillNotDraw(false);

        View view = View.inflate(context, R.layout.view_scan, this);
        brushView = view.findViewById(R.id.iv_brush);
        waveView = view.findViewById(R.id.iv_wave);
        backgroundView = view.findViewById(R.id.iv_bg);

        final AnimationSet animBrush = new AnimationSet(true);
        RotateAnimation animRotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animRotate.setDuration(1000);
        animRotate.setRepeatCount(Animation.INFINITE);
        animBrush.setInterpolator(new LinearInterpolator());
        animBrush.addAnimation(animRotate);
        brushView.startAnimation(animBrush);

        final AnimationSet animWave = new AnimationSet(true);
        // Scale and alpha share one duration, so the ring fades out completely just as it reaches
        // three times its size.
        ScaleAnimation animScale = new ScaleAnimation(1F, 3F, 1F, 3F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation animAlpha = new AlphaAnimation(0.7F, 0F);
        animScale.setDuration(1000);
        animAlpha.setDuration(1000);
        animScale.setRepeatCount(Animation.INFINITE);
        animAlpha.setRepeatCount(Animation.INFINITE);
        animWave.addAnimation(animScale);
        animWave.addAnimation(animAlpha);
        animWave.setInterpolator(new LinearInterpolator());
        waveView.startAnimation(animWave);

        // Both run before any draw, so particles, paint and random already exist on the first
        // onDraw.
        readAttributes(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        random = new Random();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomProgress, 0, 0);
        // The fallbacks are in pixels.
        innerRadius = a.getDimension(R.styleable.CustomProgress_innerRadius, 300);
        ringWidth = a.getDimension(R.styleable.CustomProgress_ringWidth, 20);
        a.recycle();
        cycleDuration = 600;
        particles = new ArrayList<>();
        // With the fallback dimensions this is 20 / 2 + 300 = 310 px.
        centerRadius = ringWidth / 2 + innerRadius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The chance of adding a dot is 1 in 10 × (count + 1): 1 in 10 with no dots, 1 in 50 with
        // four.
        if (random.nextInt(10 * (particles.size() + 1)) < 1){
            Particle particle = new Particle();
            final int width = backgroundView.getWidth();
            final int top = waveView.getTop();
            final int left = waveView.getLeft();
            final int radius = 8 + random.nextInt(8);

            // nextInt(width) needs a positive width, so this relies on the background view having
            // been laid out.
            int x = random.nextInt(width) - (width >> 1);
            // This is half the chord of the circle of radius width/2 at x, which keeps the point
            // inside that circle.
            int y1 = (int) Math.sqrt((width >> 1) * (width >> 1) - x * x);
            // nextInt needs a positive bound, and y1 is 0 at the circle's edge.
            if (y1 == 0) {
                y1 = 1;
            }
            int y = random.nextInt(y1 << 1) - y1;

            int cX = (width >> 1) + x;
            int cY = (width >> 1) + y;

            // Low coordinates are raised to radius + 150, while high ones are shifted down by that
            // amount. For width 600 and radius 10, cX 590 becomes 430 and cX 100 becomes 160.
            final int max = 150;
            if (cX < (radius + max)) {
                cX = radius + max;
            } else if (cX > (width - (radius + max))) {
                cX -= radius + max;
            }
            if (cY < (radius + max)) {
                cY = radius + max;
            } else if (cY > (width - (radius + max))) {
                cY -= radius + max;
            }

            particle.setCenterX(cX + left);
            particle.setCenterY(cY + top);
            particle.setAlpha(30);
            particle.setRadius(radius);
            particles.add(particle);
        }

        for (Particle particle : particles) {
            // Alpha starts at 30 and rises by 2 per frame, capped at 255. A dot becomes opaque
            // after 113 frames, about 3.4 s at the 30 ms delay.
            if (particle.getAlpha() < 255) {
                int alpha = particle.getAlpha() + 2;
                if (alpha >= 255) {
                    alpha = 255;
                }
                particle.setAlpha(alpha);
            }
            paint.setAlpha(particle.getAlpha());
            canvas.drawCircle(particle.getCenterX(), particle.getCenterY(), particle.getRadius(), paint);
        }
        postInvalidateDelayed(30);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * postInvalidate may be called from a non-UI thread.
     */
    public void setProgress(int progress) {
        postInvalidate();
    }

    class Particle {
        public int radius;
        public int alpha;
        public int centerX;
        public int centerY;

        public Particle() {}

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public int getCenterX() {
            return centerX;
        }

        public void setCenterX(int centerX) {
            this.centerX = centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        public void setCenterY(int centerY) {
            this.centerY = centerY;
        }
    }

}
