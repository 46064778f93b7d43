/*
 * Custom circular view that draws a filled disc, a centred rounded-square marker, a full track
 * ring and a progress arc. The arc starts at the top and runs clockwise. Size, stroke, colours,
 * maximum and initial progress come from XML attributes, with defaults. onMeasure keeps the view
 * square, and setProgress validates and clamps the value, stores it and invalidates. onDraw then
 * repaints, with each layer painted over the one before: disc, marker, track, progress.
 */
package com.alsavio.slam.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import unnamed.ResourceIds3;

public class SlamCaptureProgressBar extends View {
    /**
     * Kept between 0 and maxProgress when set through setProgress; the XML initial value is not
     * checked.
     */
    public float progress;
    /**
     * Derived value, recomputed by both setProgress and drawProgressArc.
     */
    public float sweepAngle;
    public float maxProgress;
    public int radius;
    public int strokeWidth;
    public int progressColor;
    public int backgroundColor;
    public final boolean enabled;
    /**
     * Canvas angles run clockwise from three o'clock, so -90 puts the arc's start at twelve
     * o'clock.
     */
    public int startAngle = -90;
    public int fullAngle = 360;

    public SlamCaptureProgressBar(Context context) {
        this(context, null);
    }

    public SlamCaptureProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlamCaptureProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enabled = false;

        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds3.styleable.SlamCaptureProgressBar);

        // When the attributes are absent, 80 and 8 are used as raw pixel counts, not dp.
        this.radius = ta.getDimensionPixelSize(ResourceIds3.styleable.SlamCaptureProgressBar_radius, 80);
        this.strokeWidth = ta.getDimensionPixelSize(ResourceIds3.styleable.SlamCaptureProgressBar_strokeWidth, 8);
        this.backgroundColor = ta.getColor(ResourceIds3.styleable.SlamCaptureProgressBar_progressbarBackgroundColor, ContextCompat.getColor(context, ResourceIds3.color.white_46));
        this.progressColor = ta.getColor(ResourceIds3.styleable.SlamCaptureProgressBar_progressbarColor, ContextCompat.getColor(context, ResourceIds3.color.black));
        this.maxProgress = ta.getFloat(ResourceIds3.styleable.SlamCaptureProgressBar_maxProgress, 100);
        this.progress = ta.getFloat(ResourceIds3.styleable.SlamCaptureProgressBar_progress, 0);

        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the width is read, since onMeasure makes height equal width; a 160 px view with
        // stroke 8 gives a rect from 8 to 152, 144 across, and the half-stroke outside it still
        // fits in the view.
        int centerX = getWidth() / 2;
        int offset = strokeWidth;
        RectF rectF = new RectF();
        rectF.left = offset;
        rectF.top = offset;
        rectF.right = centerX * 2 - offset;
        rectF.bottom = centerX * 2 - offset;

        drawBackground(canvas, rectF);
        drawRecordMarker(canvas, rectF);
        drawBackgroundArc(canvas, rectF);
        drawProgressArc(canvas, rectF);
    }

    public final void drawBackground(Canvas canvas, RectF rate) {
        // Paint objects are created on every draw pass.
        Paint backgroundPaint = new Paint();

        // 设置画笔颜色
        backgroundPaint.setColor(Color.WHITE);

        // 绘制背景圆形
        float backgroundRadius = (rate.width() - strokeWidth) / 2f;
        canvas.drawCircle(rate.centerX(), rate.centerY(), backgroundRadius, backgroundPaint);
    }

    public final void drawRecordMarker(Canvas canvas, RectF originRect) {
        Paint markerPaint = new Paint();
        markerPaint.setColor(Color.parseColor("#FF4B4B"));

        float width = originRect.width();
        float height = originRect.height();

        float cx = originRect.centerX();
        float cy = originRect.centerX();

        RectF markerRect = new RectF();
        // The marker spans half the rect on each axis: a 144 rect gives a 72 by 72 square with
        // 14.4 corner radius.
        markerRect.set(cx - width / 4, cy - height / 4, cx + width / 4, cy + height / 4);

        canvas.drawRoundRect(markerRect, width / 10, width / 10, markerPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width spec is consulted; wrap_content with radius 80 measures 160 by 160.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int viewSize;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                viewSize = MeasureSpec.getSize(widthMeasureSpec);
                break;

            case MeasureSpec.AT_MOST:
            case android.view.View.MeasureSpec.UNSPECIFIED:
                viewSize = radius * 2;
                break;

            default:
                viewSize = 0;
                break;
        }
        int width = viewSize;
        // Overrides the size set by super.onMeasure.
        setMeasuredDimension(width, width);
    }

    public final void drawProgressArc(Canvas canvas, RectF rectF) {
        Paint progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // Progress 25 of 100 gives 90 degrees, a quarter arc from twelve to three o'clock; round
        // caps extend each end by half the stroke.
        sweepAngle = (progress / maxProgress) * 360f;
        canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint);
    }

    public final void drawBackgroundArc(Canvas canvas, RectF rectF) {
        Paint circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(backgroundColor);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawArc(rectF, startAngle, 360f, false, circlePaint);
    }

    public void setProgress(float progress) {
        // A negative value throws with the value in the message; 120 with maximum 100 is clamped
        // to 100, a full ring.
        if (progress < 0) {
            throw new IllegalArgumentException("进度不能小于0" + (", 当前:" + progress));
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;

        int fullAngle = 360;
        sweepAngle = (progress / maxProgress) * fullAngle;

        // invalidate must be called from the UI thread; onDraw then redraws with the new sweep.
        invalidate();
    }

}
