/*
 * Draws a rounded track and a thumb from two fractions kept in fields. update derives ratio and
 * progress from a list's horizontal scroll offset, extent and range, then invalidates the view;
 * onDraw sizes the thumb by ratio and places it by progress. bindRecyclerView calls update after
 * each scroll and after each layout of the list, so the bar is correct before the first scroll.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的滚动指示条：灰色轨道上的滑块随列表横向滚动的位置移动，长度按可见部分占比。
 */
public class HIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** Visible part of the content, 0 to 1. */
    private float ratio = 1f;
    /** Scrolled part of the scrollable range, 0 to 1. */
    private float progress = 0f;

    public HIndicator(Context context) {
        this(context, null);
    }

    public HIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE5E5E5);
        thumbPaint.setColor(0xFF3F7BFF);
    }

    public void bindRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                update(rv.computeHorizontalScrollOffset(), rv.computeHorizontalScrollExtent(),
                        rv.computeHorizontalScrollRange());
            }
        });
        // A layout pass, such as a resize, can change extent and range without any scroll event,
        // so it also updates the bar.
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                update(recyclerView.computeHorizontalScrollOffset(),
                        recyclerView.computeHorizontalScrollExtent(),
                        recyclerView.computeHorizontalScrollRange());
            }
        });
    }

    /**
     * For example offset 100, extent 300 and range 500 give a thumb 3/5 of the track at the middle.
     */
    public void update(int offset, int extent, int range) {
        // A range of 0 or less, as in an empty list, gives a full-width thumb. An extent larger
        // than the range is clamped to 1.
        ratio = range <= 0 ? 1f : Math.min(1f, (float) extent / range);
        int scrollable = range - extent;
        // When nothing can scroll, progress is 0. The clamp keeps overscroll offsets inside the
        // track.
        progress = scrollable <= 0 ? 0f : Math.max(0f, Math.min(1f, (float) offset / scrollable));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Using half the height as the corner radius turns the ends into semicircles.
        float radius = height / 2;
        // The one rect is reused, first for the track and then for the thumb.
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float thumbWidth = width * ratio;
        // The thumb travels over the leftover width. Continuing the update example with a width of
        // 500, the thumb is 300 wide and its left edge is (500 - 300) * 0.5 = 100.
        float left = (width - thumbWidth) * progress;
        rect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(rect, radius, radius, thumbPaint);
    }
}
