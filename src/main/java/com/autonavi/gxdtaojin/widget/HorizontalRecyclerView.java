/*
 * Keeps a horizontal list's drag from being taken by a vertically scrolling parent by switching
 * the parent's permission to intercept touches. A press forbids interception at once. Each move
 * compares the total horizontal and vertical travel since the press and forbids interception only
 * while horizontal travel is larger. Release or cancel allows interception again. The press
 * coordinates are the only state kept between events.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动的RecyclerView，放在可竖直滚动的父布局中时，横向拖动不被父布局抢走。
 * A drag that is mostly horizontal keeps the touch stream; a mostly vertical one is handed back
 * to the parent so the page still scrolls.
 */
public class HorizontalRecyclerView extends RecyclerView {
    /**
     * Press coordinates relative to this view; each move measures total travel from here, not the
     * step since the previous move.
     */
    private float downX;
    private float downY;

    public HorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                requestParentDisallow(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Equal travel, including zero on a move that has not gone anywhere yet, keeps the
                // earlier choice; dx 3 and dy 3 change nothing.
                if (dx != dy) {
                    // dx 10 and dy 4 keep the gesture in this list; dx 4 and dy 10 let the parent
                    // intercept the following events and scroll.
                    requestParentDisallow(dx > dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallow(false);
                break;
            default:
                break;
        }
        // Runs after the parent's flag is set, so the base list handles this event under the
        // current choice.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A view with no parent skips the request.
     */
    private void requestParentDisallow(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
