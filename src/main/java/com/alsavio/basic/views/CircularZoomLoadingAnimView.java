/*
 * Draws a row of dotCount filled dots spaced evenly across the view, with one dot at a time
 * pulsing in size. start replaces any running animator with a ValueAnimator that goes from 0 to 1
 * every 300 ms and repeats forever. Each update stores the value in scale and redraws the view.
 * Each repeat adds one to step, and onDraw enlarges only the dot at step % dotCount, so the pulse
 * moves along the row. onMeasure caches the size that onDraw uses.
 */
package com.alsavio.basic.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import unnamed.R;

public class CircularZoomLoadingAnimView extends View {

    /**
     * These stay 0 until the first measure pass, and onDraw lays the dots out from them.
     */
    public float width = 0;
    public float height = 0;
    /**
     * Passed straight to drawCircle as the radius in canvas units.
     */
    public float dotRadius = 4;
    public int dotCount = 3;

    public CircularZoomLoadingAnimView(Context context) {
        this(context, null);
    }

    public CircularZoomLoadingAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Paint paint;
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_fb2455));
    }

    public CircularZoomLoadingAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void start() {
        // Stopping first means a single animator drives scale and step, and step starts again from
        // dot 0.
        stop();
        startAnimator(0, 1, 300);
    }

    public ValueAnimator animator = null;
    public float scale = 1f;
    public int step = 0;

    public final ValueAnimator startAnimator(float start, float end, long duration) {

        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Values under 0.2 are raised to 0.2, so the active dot never shrinks below a
                // fifth of its size. At the start of each cycle its radius is 4 * 0.2 = 0.8.
                scale = (float) animator.getAnimatedValue();
                if (scale < 0.2) {
                    scale = (float) 0.2;
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) { super.onAnimationEnd(animation); }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Runs once per 300 ms cycle, so with 3 dots the index step % 3 goes 0, 1, 2, 0
                // and so on.
                step++;
            }

            @Override
            public void onAnimationStart(Animator animation) { super.onAnimationStart(animation); }
        });

        if (!animator.isRunning()) {
            animator.start();
        }
        return animator;
    }

    public void stop() {
        if (animator != null) {
            clearAnimation();
            // stop does not invalidate the view. If the view is drawn again afterwards, dot 0 gets
            // radius 0 while the other dots keep full size.
            scale = 0;
            step = 0;
            // The repeat count is set to zero before the cancel, so no further repeat adds to step
            // after it was reset.
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each dot has a cell of dotW and is centred in it. For example, width 300 with 3 dots
        // gives centres at x = 50, 150 and 250, all at half the height.
        float dotW = width / dotCount;
        for (int i = 0; i < dotCount; i++) {
            if (i == step % dotCount) {
                canvas.drawCircle(i * dotW + dotW / 2, height / 2, dotRadius * scale, paint);
            } else {
                canvas.drawCircle(i * dotW + dotW / 2, height / 2, dotRadius, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
