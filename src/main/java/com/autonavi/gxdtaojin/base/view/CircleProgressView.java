/*
 * Draws a circular progress ring: a full background circle with an arc on top whose sweep is 360
 * degrees times progress. Colors and stroke width come from styleable attributes when the view is
 * built. onMeasure forces a square sized by the width, and onDraw lazily builds the inset bounds,
 * which onSizeChanged clears. setProgress stores the fraction and invalidates, so the next draw
 * picks it up.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.gxdtaojin.R;

public class CircleProgressView extends View {
    /**
     * Used both as the paint stroke and as the inset of the arc bounds, so the stroke stays inside
     * the view.
     */
    private float strokeWidth = 0;
    private Paint progressPaint;
    private Paint backgroundPaint;
    /**
     * Fraction of a full turn. For example, 0.25 sweeps 90 degrees; setProgress does not clamp the
     * value.
     */
    private double progress = 0;
    /**
     * Cached arc bounds; null means onDraw rebuilds them from the current width.
     */
    private RectF rect;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);

    public CircleProgressView(Context context) {
        super(context);

        initFromAttributes(null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFromAttributes(attrs);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFromAttributes(attrs);
    }

    /**
     * The one-argument constructor passes null attrs, and then every lookup falls back to its
     * default.
     */
    private void initFromAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        int defaultBackgroundColor = Color.parseColor("#4dffffff");
        // Indices 0, 1 and 2 are positions within R.styleable.CircleProgressView, so they must
        // match the attribute order declared there.
        int backgroundColor = ta.getColor(0, defaultBackgroundColor);

        int defaultForegroundColor = Color.WHITE;
        int foregroundColor = ta.getColor(1, defaultForegroundColor);

        float defaultStrokeWidth = 2;
        // getDimension returns pixels, so the fallback is 2 px.
        strokeWidth = ta.getDimension(2, defaultStrokeWidth);

        ta.recycle();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(foregroundColor);
        progressPaint.setXfermode(xfermode);

        // The copy keeps the stroke style, anti-aliasing, width and xfermode, so only the color
        // differs from the progress paint.
        backgroundPaint = new Paint(progressPaint);
        backgroundPaint.setColor(backgroundColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces onDraw to rebuild the bounds for the new width.
        rect = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rect is built from the measured width, inset by strokeWidth on each
        // side. For example, width 100 and stroke 2 give 2..98. It is rebuilt after a size change.
        if (rect == null) {
            rect = new RectF(strokeWidth, strokeWidth, getMeasuredWidth() - strokeWidth, getMeasuredWidth() - strokeWidth);
        }
        // The width is used for both layer sides because onMeasure makes the view square.
        canvas.saveLayerAlpha(0, 0, getMeasuredWidth(), getMeasuredWidth(), 255);
        canvas.drawArc(rect, 0, 360, false, backgroundPaint);
        // The sweep starts at 0 degrees, which is the 3 o'clock position, and runs clockwise. For
        // example, progress 0.5 draws 180 degrees over the background circle.
        canvas.drawArc(rect, 0, (float) (360 * progress), false, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured height with the width, so the ring is always laid out in a square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setProgress(double progress) {
        this.progress = progress;
        invalidate();
    }
}
