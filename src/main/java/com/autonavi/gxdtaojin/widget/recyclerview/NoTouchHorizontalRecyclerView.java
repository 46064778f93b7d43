/*
 * Lets a horizontal RecyclerView hold off its parent's touch interception while a gesture looks
 * horizontal and give it back once the gesture looks vertical. It never handles touches itself:
 * onInterceptTouchEvent claims every event from its children and onTouchEvent consumes none.
 */
package com.autonavi.gxdtaojin.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTouchHorizontalRecyclerView extends RecyclerView {
    /**
     * Raw screen position of the previous ACTION_MOVE; only the MOVE branch updates these.
     */
    public int lastX = 0;
    public int lastY = 0;

    public NoTouchHorizontalRecyclerView(Context context) {
        super(context);
    }

    public NoTouchHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-relative, so the deltas do not shift if this view moves.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        int dealtX = 0;
        int dealtY = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时先禁止父控件拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas start at 0 on each call, so these are only the distances from the
                // previous MOVE. A tie counts as horizontal; (100,200) to (110,230) gives 10
                // against 30 and releases the parent.
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);

                // 判定为横向滑动
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // 纵向滑动的时候 放权给父控件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Claiming every event here keeps item views from receiving touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Not consuming any event, ACTION_DOWN included, leaves the gesture to the parent.
        return false;
    }
}
