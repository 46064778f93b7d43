/*
 * Detects an upward drag made after the list's last row is fully on screen, and classifies it
 * against a pixel threshold as none, inactive or active. It watches raw touches on the
 * GGCRecyclerView without consuming them and keeps the first qualifying move's Y as a fixed start
 * point. Each later move and the final release are reported to an OnTouchListener, and the start
 * point is cleared on release or cancel.
 */
package com.autonavi.floor.android.ui.widget.recyclerview;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SlideUpHelper {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({STATE_NONE, STATE_INACTIVE, STATE_ACTIVE})
    public @interface State {}

    public static final int STATE_NONE = 0;
    public static final int STATE_INACTIVE = 1;
    public static final int STATE_ACTIVE = 2;

    private GGCRecyclerView recyclerView;
    private float lastTouchY = 0;
    private OnTouchListener touchListener;
    private @State int state;
    private float thresholdPx;

    public SlideUpHelper(@NonNull GGCRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setupTouchListener();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // A view holds one touch listener, so creating the helper replaces any listener already
        // set on the list.
        recyclerView.setOnTouchListener((v, event) -> onTouch(v, event));
    }

    // 当滚到最底端了，才需要上推
    private boolean isLastItemVisible() {
        int lastPosition = recyclerView
                        .getLinearLayoutManager()
                        .findLastVisibleItemPosition();

        // An empty list also lands here, since it reports NO_POSITION.
        if (lastPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        boolean isLastPos  = recyclerView.getItemCount() - 1 == lastPosition;
        if (!isLastPos) return false;

        View itemView  = recyclerView
                        .getLinearLayoutManager()
                        .findViewByPosition(lastPosition);

        if (itemView == null) return false;

        // 是否完全可见
        Rect bounds = new Rect();
        // Fully visible means the on-screen part is at least as tall as the measured row, so a row
        // cut off by the bottom edge fails.
        boolean isFullyVisible = itemView.getGlobalVisibleRect(bounds)
                        && bounds.height() >= itemView.getMeasuredHeight();

        return isFullyVisible;
    }

    private boolean onTouch(View v, MotionEvent event) {
        handleTouchEvent(event);
        // Returning false lets the list keep scrolling normally.
        return false;
    }

    private void handleTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!isLastItemVisible()) return;

            // Zero marks that no start point is recorded yet.
            if (lastTouchY == 0) {
                lastTouchY = event.getY();
                return;
            }

            float delta = lastTouchY - event.getY();

            notifyTouchMove(
                        computeState(lastTouchY, event.getY(), thresholdPx),
                        delta
            );
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            lastTouchY = 0;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener == null) {
                lastTouchY = 0;
                return;
            }

            // If no move recorded a start point, lastTouchY is 0 and the delta is negative for any
            // positive Y, so the release reports STATE_NONE; lifting at Y 600, for example, gives
            // delta -600.
            state = computeState(lastTouchY, event.getY(), thresholdPx);
            touchListener.onTouchUp(state, lastTouchY - event.getY());

            lastTouchY = 0;
        }
    }

    private void notifyTouchMove(@State int state, float distance) {
        this.state = state;
        if (touchListener != null) {
            touchListener.onTouchMove(state, distance);
        }
    }

    /**
     * 设置上推的触发条件
     * @param threshold 上推距离超过该值时状态为 STATE_ACTIVE
     */
    public void setThresholdPx(int threshold) {
        // Defaults to 0, so without this call any upward movement counts as active.
        this.thresholdPx = threshold;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * With threshold 100 and start 800, current 650 gives delta 150 and STATE_ACTIVE, 750 gives 50
     * and STATE_INACTIVE, and 820 gives -20 and STATE_NONE. A delta equal to the threshold stays
     * inactive.
     */
    private @State int computeState(float oriY, float curY, float threshold) {
        float delta = oriY - curY;

        if (delta <= 0) {
            return STATE_NONE;
        }

        if (delta > threshold) {
            return STATE_ACTIVE;
        }

        return STATE_INACTIVE;
    }

    public interface OnTouchListener {
        void onTouchMove(@State int state, float distance);
        void onTouchUp(@State int state, float distance);
    }
}
