/*
 * Watches touches on a GGCRecyclerView to detect an upward drag made after the last item is fully
 * visible, reporting progress while the finger moves and the final state on release. handleTouch
 * records the starting Y on the first move at the bottom, classifies later moves with computeState
 * against threshold, and resets the start on release or cancel. A startY of 0 marks that no drag
 * is in progress.
 */
package com.alsavio.basic.widget.recyclerview;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SlideUpHelper {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_TRIGGERED = 2;

    public @interface State {
    }

    public interface SlideListener {
        void onSlideRelease(@State int state, float deltaY);

        void onSlideProgress(@State int state, float deltaY);
    }

    public float startY = 0;
    public GGCRecyclerView recyclerView;
    public SlideListener listener;
    public float threshold;
    public int currentState;


    public SlideUpHelper(@NonNull GGCRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        attachTouchListener();
    }

    @State
    public final int computeState(float startY, float currentY, float threshold) {
        // A positive delta means the finger moved up. With startY 500 and threshold 100, currentY
        // 450 gives 50 (PULLING), 380 gives 120 (TRIGGERED) and 520 gives -20 (NORMAL).
        float deltaY = startY - currentY;
        if (deltaY <= 0) {
            return STATE_NORMAL;
        } else {
            return deltaY > threshold ? STATE_TRIGGERED : STATE_PULLING;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void attachTouchListener() {
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            handleTouch(motionEvent);
            // Returning false leaves the event to the RecyclerView, so normal scrolling continues
            // alongside the detection.
            return false;
        });
    }

    public final boolean isAtBottom() {
        int lastItemPosition = recyclerView.getLinearLayoutManager().findLastVisibleItemPosition();
        if (lastItemPosition == RecyclerView.NO_POSITION) return false;
        // The last visible position must be the final adapter position.
        boolean lastItemIsVisible = recyclerView.getItemCount() - 1 == lastItemPosition;
        if (!lastItemIsVisible) return false;
        View lastItem = recyclerView.getLinearLayoutManager().findViewByPosition(lastItemPosition);
        if (lastItem == null) return false;
        Rect visibleRect = new Rect();
        boolean visible = lastItem.getGlobalVisibleRect(visibleRect);
        // The last row counts only when its on-screen visible height reaches its measured height,
        // so a partly clipped last row does not count.
        return visible && visibleRect.height() >= lastItem.getMeasuredHeight();
    }

    public final void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (isAtBottom()) {
                // The first move seen at the bottom only records the start point; progress is
                // reported from the next move onward.
                if (startY == 0f) {
                    startY = event.getY();
                } else {
                    @State int state = computeState(startY, event.getY(), threshold);
                    float deltaY = startY - event.getY();
                    updateState(state, deltaY);
                }
            } else {
                // Moves made away from the bottom are ignored, but startY is kept.
                return;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            startY = 0f;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener == null) {
                startY = 0f;
                return;
            }
            @State
            int state = currentState = computeState(startY, event.getY(), threshold);
            listener.onSlideRelease(state, startY - event.getY());
            startY = 0f;
        }
    }


    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /**
     * Compared with the upward distance, which is in the same pixel units as MotionEvent.getY.
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public final void updateState(@State int state, float currentY) {
        currentState = state;
        if (listener != null)
            listener.onSlideProgress(state, currentY);
    }
}
