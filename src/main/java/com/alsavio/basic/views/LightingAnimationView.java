/*
 * A repeating ValueAnimator moves a translucent white band, measured in widths of the view, which
 * is drawn over the children after they draw. startLighting replaces any running animator with a
 * fresh one. stopAnimation, which also runs on detach, cancels the animator and hides the band.
 */
package com.alsavio.basic.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * A frame whose content a band of light sweeps across, left to right, again and again while
 * lighting.
 */
public class LightingAnimationView extends FrameLayout {

	/**
	 * Length of one pass, from off the left edge to off the right edge.
	 */
	private static final long SWEEP_MILLIS = 1500;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();
	private ValueAnimator animator;
	private float offset = -1f;

	public LightingAnimationView(Context context) {
		this(context, null);
	}

	public LightingAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void startLighting() {
		stopAnimation();
		// Runs from -1 to 2 widths, so the band, a third of the width wide, starts wholly left of
		// the view and ends wholly right of it.
		animator = ValueAnimator.ofFloat(-1f, 2f);
		animator.setDuration(SWEEP_MILLIS);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(a -> {
			offset = (float) a.getAnimatedValue();
			invalidate();
		});
		animator.start();
	}

	public void stopAnimation() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		offset = -1f;
		invalidate();
	}

	public void release() {
		stopAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		release();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (animator == null || getWidth() == 0) {
			return;
		}
		// With a width of 300 the band is 100 wide, and at offset 0.5 it covers x 150 to 250.
		float band = getWidth() / 3f;
		if (paint.getShader() == null) {
			paint.setShader(new LinearGradient(0, 0, band, 0,
					new int[]{Color.TRANSPARENT, Color.argb(0x66, 0xFF, 0xFF, 0xFF), Color.TRANSPARENT},
					null, Shader.TileMode.CLAMP));
		}
		// The gradient is moved with the rectangle so its bright middle stays at the band's
		// centre; the shader itself is built once, from 0 to the band width.
		matrix.setTranslate(offset * getWidth(), 0);
		paint.getShader().setLocalMatrix(matrix);
		canvas.drawRect(offset * getWidth(), 0, offset * getWidth() + band, getHeight(), paint);
	}
}
