/*
 * Draws a faint track ring, then a coloured arc over it, from the state that the setters change
 * and redraw through invalidate. setProgress also passes the clamped value to the listener. Stroke
 * and text sizes are given in dp and are scaled by the screen density.
 */
package com.alsavio.basic.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by the progress (0 to 1), in a sweep of the given colours,
 * with an optional text in its middle.
 */
public class CircularProgressBar extends View {

	/**
	 * Gets the clamped progress on every setProgress call, even when the value is unchanged.
	 */
	public interface OnProgressChangeListener {
		void onProgressChange(float progress);
	}

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int[] colors = {Color.parseColor("#4FC3F1"), Color.parseColor("#1787FF")};
	private float progress;
	private String text;
	private OnProgressChangeListener listener;

	public CircularProgressBar(Context context) {
		this(context, null);
	}

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(4 * density);
		trackPaint.setColor(Color.parseColor("#1A000000"));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(4 * density);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(14 * density);
		textPaint.setColor(Color.BLACK);
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		// Clamps to 0..1, so 1.4 is stored as 1 and -0.2 as 0; onDraw sweeps 360 degrees times
		// this value.
		this.progress = Math.max(0f, Math.min(1f, progress));
		if (listener != null) {
			listener.onProgressChange(this.progress);
		}
		invalidate();
	}

	/**
	 * Colours of the filled part as "#RRGGBB" texts, from its start round to its end.
	 */
	public void setColorArray(String[] colorTexts) {
		// At least two stops are built, repeating the last colour, so ["#FF0000"] gives two red
		// stops and a plain red arc.
		int[] parsed = new int[Math.max(2, colorTexts.length)];
		for (int i = 0; i < parsed.length; i++) {
			parsed[i] = Color.parseColor(colorTexts[Math.min(i, colorTexts.length - 1)]);
		}
		colors = parsed;
		invalidate();
	}

	public void setListener(OnProgressChangeListener listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insets the oval by half the stroke so the stroke stays inside the padding: a 100 px
		// square with an 8 px stroke gives an oval from 4 to 96.
		float half = progressPaint.getStrokeWidth() / 2;
		oval.set(getPaddingLeft() + half, getPaddingTop() + half,
				getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
		canvas.drawArc(oval, 0, 360, false, trackPaint);
		SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(), colors, null);
		Matrix matrix = new Matrix();
		// A sweep gradient starts at 3 o'clock; rotating it -90 about the centre moves its first
		// colour to 12 o'clock, where the arc starts, so progress 0.25 draws a 90° arc in the
		// first quarter of the colours.
		matrix.setRotate(-90, oval.centerX(), oval.centerY());
		gradient.setLocalMatrix(matrix);
		progressPaint.setShader(gradient);
		canvas.drawArc(oval, -90, 360 * progress, false, progressPaint);
		if (!TextUtils.isEmpty(text)) {
			// Centres the text vertically: ascent is negative, so with ascent -20 and descent 5
			// the baseline sits 7.5 below the centre.
			float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, oval.centerX(), y, textPaint);
		}
	}
}
