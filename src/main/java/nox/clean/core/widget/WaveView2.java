/*
 * Draws a wave through a BitmapShader that repeats sideways and clamps vertically. onSizeChanged
 * rebuilds the bitmap at the new size, and onDraw moves the pattern with a matrix built from the
 * shift and level ratios. The setters therefore animate the wave just by changing a ratio and
 * invalidating.
 */
package nox.clean.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class WaveView2 extends View {

	public BitmapShader mShader = null;
	public Matrix mMatrix = null;
	public Paint mPaint = null;
	public float mWaterLine = 0;
	public float mWaterLevelRatio = 0.5f;
	public float mWaveShiftRatio = 0.4f;

	public WaveView2(Context context) {
		super(context);
		initPaint();
	}

	public WaveView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public WaveView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public float getWaterLevelRatio() {
		return mWaterLevelRatio;
	}

	public float getWaveShiftRatio() {
		return mWaveShiftRatio;
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (mShader != null) {
			if (mPaint.getShader() == null) {
				mPaint.setShader(mShader);
			}
			mMatrix.setScale(1, 1, 0, mWaterLine);
			// The shift moves the pattern by a fraction of the width, and the level moves it up
			// from the middle. For example, level 0.7 on a 200 px view gives (0.5 - 0.7) * 200 =
			// -40, which lifts the water 40 px.
			mMatrix.postTranslate(mWaveShiftRatio * getWidth(), (0.5f - mWaterLevelRatio) * getHeight());
			mShader.setLocalMatrix(mMatrix);
			canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
		} else {
			mPaint.setShader(null);
		}

	}

	public final void initPaint() {
		mMatrix = new Matrix();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	// Draws one sine period as vertical lines into a bitmap used as a repeating shader.
	public final void buildShader() {
		mWaterLine = getHeight() * 0.5f;
		float waveLength = getWidth();
		float waveAmplitude = getHeight() * 0.05f;
		// One full sine period spans the width, so horizontally repeated tiles join without a
		// step.
		double waveUnit = (2 * Math.PI / waveLength);


		Bitmap bm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bCanvas = new Canvas(bm);
		Paint wavePaint = new Paint();

		wavePaint.setStrokeWidth(2);
		wavePaint.setAntiAlias(true);

		int waterX = getWidth() + 1;
		int bottomY = getHeight() + 1;
		float[] waterY = new float[waterX];

		wavePaint.setColor(Color.parseColor("#4dffffff"));

		for (int i = 0; i < waterX; i++) {
			waterY[i] = (float) (mWaterLine + waveAmplitude * Math.sin(waveUnit * i));
		}
		wavePaint.setColor(Color.parseColor("#4dffffff"));
		// Reading a quarter period ahead turns the sine into a cosine. With width 400, column 0
		// takes waterY[100], which is the crest at waterline plus amplitude.
		int shift = (int) (waveLength / 4);
		for (int i = 0; i < waterX; i++) {
			// Each column is filled from the curve down past the bottom edge, so the whole area
			// under the wave is solid translucent white.
			bCanvas.drawLine(i, waterY[(i + shift) % waterX], i, bottomY, wavePaint);
		}


		mShader = new BitmapShader(bm, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		mPaint.setShader(mShader);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		buildShader();
	}

	/**
	 * Redraws only when the value actually changes.
	 */
	public void setWaterLevelRatio(float ratio) {
		if (mWaterLevelRatio != ratio) {
			mWaterLevelRatio = ratio;
			invalidate();
		}
	}

	public void setWaveShiftRatio(float ratio) {
		if (mWaveShiftRatio != ratio) {
			mWaveShiftRatio = ratio;
			invalidate();
		}
	}
}
