/*
 * Drives NebulaAnimationLayout's animator by hand and records where onDraw places each particle
 * bitmap. It checks that particles move toward the centre as progress rises, that no new ones
 * appear late in the cycle, and that falling progress or a cancel resets them.
 */
package nox.adcore.outside.aio.view.CleanerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NebulaAnimationLayoutTest {

    @Test
    public void animatorSpawnsParticlesThatMoveToTheCentre() {
        NebulaAnimationLayout layout = new NebulaAnimationLayout(RuntimeEnvironment.getApplication());
        layout.layout(0, 0, 400, 400);
        // One particle a frame, each starting at the corner (400, 400).
        layout.random = new Random() {
            @Override
            public float nextFloat() {
                return 0f;
            }

            @Override
            public int nextInt(int bound) {
                return bound - 1;
            }
        };
        List<Float> drawnX = new ArrayList<>();
        // Records only the x translation of each drawBitmap matrix, in draw order.
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                float[] values = new float[9];
                matrix.getValues(values);
                drawnX.add(values[Matrix.MTRANS_X]);
            }
        };
        ValueAnimator animator = layout.startAnimator(1000);
        animator.start();

        float[] frames = {0f, 0.16f, 0.81f};
        for (int i = 0; i < frames.length; i++) {
            drawnX.clear();
            // Play time sqrt(p) × 1000 ms lands on progress p; for example 0.4 × 1000 = 400 ms
            // gives 0.16.
            animator.setCurrentPlayTime((long) (Math.sqrt(frames[i]) * 1000)); // accelerating: t squared
            layout.onDraw(canvas);
            if (i == 1) {
                assertEquals(2, NebulaAnimationLayout.getParticles(layout).size());
                // At 0.16 the newest particle, spawned this frame, is still at x 400, while the
                // first, spawned at 0, has moved 16% toward the centre at 200: 200 + 200 × 0.84 =
                // 368.
                assertEquals(400f, drawnX.get(1), 0.5f);
                assertEquals(200f + 200f * 0.84f, drawnX.get(0), 0.5f);
            }
        }
        // No spawn from 0.8 on; both particles have moved most of the way to the centre.
        assertEquals(2, NebulaAnimationLayout.getParticles(layout).size());
        assertTrue(drawnX.get(0) > 200f && drawnX.get(0) < 240f);
        assertTrue(drawnX.get(1) > 200f && drawnX.get(1) < 250f);

        // Progress falling back starts a new cycle with fresh particles.
        animator.setCurrentPlayTime(100);
        layout.onDraw(canvas);
        assertEquals(1, NebulaAnimationLayout.getParticles(layout).size());
        animator.cancel();
        assertTrue(NebulaAnimationLayout.getParticles(layout).isEmpty());
    }
}
