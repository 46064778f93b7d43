/*
 * Draws a ring of 60 evenly spaced tick marks around the centre of a square view, with colours and
 * sizes read from the RegionCircleProgressView styleable when the view is built. Measuring squares
 * the view to its smaller side, and each draw moves to the centre and rotates once per tick. As an
 * animator listener it only asks for a redraw on each animation frame.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.operate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

public class CircleProgressView extends View implements ValueAnimator.AnimatorUpdateListener {
    public float strokeWidth;
    public float radius;// 半径
    public int viewWidth = 0;// 控件宽度
    public int viewHeight = 0;// 控件高度
    public float tickLength;
    public Paint paint;
    public int defaultColor = 0xFFC71585;
    public int tickColor = defaultColor;//刻度颜色

    public int progressColor = 0xFFDA70D6;
    public int trackColor = 0xFFD8BFD8;
    /**
     * Fallback side length in pixels that measureDimension uses when the parent gives no size, so
     * an unconstrained view measures 100 by 100.
     */
    public int maxValue = 100;// 未指定尺寸时的默认大小

    public CircleProgressView(Context context) {
        this(context, null);
    }


    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into the styleable array; a missing one falls back to
        // defaultColor or to the pixel default given (radius 100, stroke 10, tick length 40).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RegionCircleProgressView);
        tickColor = ta.getColor(5, defaultColor);
        progressColor = ta.getColor(0, defaultColor);
        trackColor = ta.getColor(1, defaultColor);

        radius = ta.getDimensionPixelSize(2, 100);// 半径
        strokeWidth = ta.getDimensionPixelSize(4, 10);// 画笔宽度
        tickLength = ta.getDimensionPixelSize(3, 40);

        ta.recycle();
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureDimension( widthMeasureSpec);
        viewHeight = measureDimension( heightMeasureSpec);
        // Keeps the smaller side for both dimensions, e.g. 300 by 200 becomes 200 by 200, so the
        // ticks drawn around the centre sit in a square.
        if (viewWidth < viewHeight) {
            viewHeight = viewWidth;
        } else {
            viewWidth = viewHeight;
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public final int measureDimension(int measureSpec) {
        int result = maxValue;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            result = maxValue;
        }
        return result;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
    }

    public final void drawTicks(Canvas canvas) {
        paint.setColor(tickColor);

        canvas.translate(viewWidth / 2, viewHeight / 2);
        for (int i = 0; i < 60; i++) {
            canvas.save();
            // Ticks are 6 degrees apart, so 60 steps cover the full circle; adding 360 leaves the
            // angle unchanged.
            canvas.rotate(i * 6 + 360);
            // Each tick starts a third of its length past the radius, e.g. radius 100 and tick
            // length 40 give a line from about 113 to 153 pixels from the centre.
            canvas.translate(radius + tickLength / 3, 0);
            canvas.drawLine(0, 0, tickLength, 0, paint);
            // Restoring after every tick stops the rotations from adding up, so each angle is
            // measured from the centred origin.
            canvas.restore();
        }
    }

    public final void drawBackground(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);        //使用抗锯齿功能
        paint.setColor(Color.parseColor("#ff99cc00"));
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }
}
