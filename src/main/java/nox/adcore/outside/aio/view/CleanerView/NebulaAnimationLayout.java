/*
 * Draws a stream of bitmap particles that drift from random points in the view toward its center,
 * driven by a repeating 0-to-1 ValueAnimator. startAnimator builds and configures the animator but
 * does not start it, and onDraw does nothing until the caller has started it. On each draw, onDraw
 * reads the animated value and clears the particles when that value wraps to a new cycle. While
 * progress is below 0.8 it may add one new particle, then draws every particle at a position
 * interpolated toward the center. The particle list, matrix and paint are reused from frame to
 * frame.
 */
package nox.adcore.outside.aio.view.CleanerView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.boost.clean.cleaner.mi.cpu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.NebulaAnimatorListener;
import unnamed.NebulaUpdateListener;

public class NebulaAnimationLayout extends View {
    public Context context;
    public Bitmap nebulaBitmap;
    public Matrix matrix;
    public Paint paint;
    public List<Particle> particles;
    public Random random;
    public ValueAnimator animator;
    /**
     * Progress seen at the previous draw; a smaller current value means the repeating animator has
     * restarted.
     */
    public float lastProgress;

    public NebulaAnimationLayout(Context context) {
        super(context);
        initialize(context);
    }

    public NebulaAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Returns the particle list of the given layout.
     */
    public static List getParticles(NebulaAnimationLayout layout) {
        return layout.particles;
    }

    /**
     * Returns a random value in (-1, 1), never zero.
     */
    public final float nextSignedRandom() {
        float nextfloat = random.nextFloat() - 0.5f;
        // An exact zero is drawn again, so a particle never starts exactly on the center line of
        // that axis.
        while (nextfloat == 0) {
            nextfloat = random.nextFloat() - 0.5f;
        }
        return nextfloat * 2;
    }

    public ValueAnimator startAnimator(long duration) {
        // With an infinite RESTART repeat and an accelerating interpolator, particles speed up
        // toward the center and the next cycle begins again at 0; onDetachedFromWindow cancels it.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(new NebulaUpdateListener(this));
        animator.addListener(new NebulaAnimatorListener(this));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    public final Particle createParticle(float progress) {
        Particle particle = new Particle();
        // Alpha is 128 to 255, so every particle is at least half opaque.
        particle.alpha = 128 + random.nextInt(128);
        // The offset is up to half the view size either way, so x = centerX - offsetX can fall
        // anywhere across the width; for example, width 400 and a signed random of 0.5 give offset
        // 100 and x = 100.
        particle.offsetX = (getWidth() / 2) * nextSignedRandom();
        particle.offsetY = (getHeight() / 2) * nextSignedRandom();
        particle.centerX = getWidth() / 2;
        particle.centerY = getHeight() / 2;
        particle.x = particle.centerX - particle.offsetX;
        particle.y = particle.centerY - particle.offsetY;
        // Scale runs from 0.5 up to 1, and both speeds from 1 up to 1.2.
        particle.scale = 0.5f + random.nextFloat() / 2;
        particle.speedX = 1 + random.nextFloat() / 5;
        particle.speedY = 1 + random.nextFloat() / 5;
        // When called from onDraw this is below 0.8, which keeps 1 - startProgress at least 0.2 in
        // the position formula.
        particle.startProgress = progress;
        return particle;
    }

    public final void initialize(Context context) {
        this.context = context;
        particles = new ArrayList<Particle>();
        random = new Random();
        // Decoded once per view and shared by all particles.
        nebulaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cleanersdk_ic_nebula);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling ends the infinite repeat once the view leaves the window.
        if (animator != null && (animator.isRunning() || animator.isStarted())) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator != null && animator.isStarted()) {
            float currentProgress = ((Float) animator.getAnimatedValue()).floatValue();
            // A new animation cycle has begun
            if (currentProgress < lastProgress) {
                lastProgress = 0f;
                particles.clear();
            }
            if (currentProgress < 0.8) {
                // nextInt(2) gives 0 or 1, so at most one particle is added per frame, on roughly
                // half of the frames.
                int quantity = random.nextInt(2);
                for (int i = 0; i < quantity; i++) {
                    Particle particle = createParticle(currentProgress);
                    particles.add(particle);
                }
            }
            for (Particle particle : particles) {
                paint.setAlpha(particle.alpha);
                // Move linearly from the start point to the center between the particle's start progress and 1
                float x = (particle.centerX * (currentProgress - particle.startProgress) + particle.x * (1 - currentProgress))
                        / (1 - particle.startProgress);
                // With startProgress 0.5, current 0.75, particle.x 100 and centerX 300: x =
                // (300·0.25 + 100·0.25) / 0.5 = 200, halfway; at progress 1, x equals the center.
                float y = (particle.centerY * (currentProgress - particle.startProgress) + particle.y * (1 - currentProgress))
                        / (1 - particle.startProgress);
                float distanceX = Math.abs(x - particle.centerX);
                float distanceY = Math.abs(y - particle.centerY);
                float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
                // Only draw particles still farther than two bitmap widths from the center
                if (distance > nebulaBitmap.getWidth() * 2) {
                    // Translate first, then preScale, so the bitmap is scaled about its top-left
                    // corner, which is placed at (x, y).
                    matrix.setTranslate(x, y);
                    matrix.preScale(particle.scale, particle.scale);
                    canvas.drawBitmap(nebulaBitmap, matrix, paint);
                }
            }
            // Stored so the next frame can detect the wrap to a new cycle.
            lastProgress = currentProgress;
        }
    }

    /**
     * Per-particle values fixed at creation; onDraw derives the current position from x, y, the
     * center and startProgress.
     */
    class Particle {
        public float centerX;
        public float centerY;
        public float x;
        public float y;
        public float offsetX;
        public float offsetY;
        public float speedX;
        public float speedY;
        public float scale;
        public float startProgress;
        public int alpha;

        public Particle() {}
    }
}
