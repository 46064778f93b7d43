/*
 * The AppCompatSeekBar measures, lays out and draws itself as a horizontal bar with width and
 * height swapped, and the canvas is rotated so the bar stands upright. Touch handling is replaced
 * by track, which turns the touch's height into progress. The listener is also kept in a field so
 * track can report changes itself.
 */
package com.alsavio.basic.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A SeekBar standing upright: the minimum at the bottom, the maximum at the top.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

	private OnSeekBarChangeListener listener;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		listener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passes the sizes swapped so the superclass lays out its track along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures with swapped specs and swaps the result back, so a bar measured 200 wide and 40
		// high fills a view 40 wide and 200 high.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Turning by -90 points the bar's x axis up, and shifting by the height moves the bar's
		// start to the bottom edge.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// The rotated drawing keeps the thumb where the unrotated size says; redo it.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (listener != null) {
					listener.onStartTrackingTouch(this);
				}
				track(event);
				return true;
			case MotionEvent.ACTION_MOVE:
				track(event);
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				track(event);
				if (listener != null) {
					listener.onStopTrackingTouch(this);
				}
				return true;
			default:
				return false;
		}
	}

	private void track(MotionEvent event) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (height <= 0) {
			return;
		}
		// Distance above the bottom of the inner area: with height 200, no padding, y 50 and max
		// 100, 150/200 gives a progress of 75.
		float fromBottom = getHeight() - getPaddingBottom() - event.getY();
		int progress = Math.round(getMax() * Math.max(0f, Math.min(1f, fromBottom / height)));
		if (progress != getProgress()) {
			// Removing the listener around setProgress means it hears this change once, from the
			// call below with fromUser true.
			super.setOnSeekBarChangeListener(null);
			setProgress(progress);
			super.setOnSeekBarChangeListener(listener);
			if (listener != null) {
				listener.onProgressChanged(this, progress, true);
			}
		}
	}
}
