/*
 * Turns a touch stream into long-press, release and vertical swipe callbacks. ACTION_DOWN clears
 * both flags and schedules the long-press runnable after longPressDelay milliseconds. A vertical
 * move of more than 100 pixels cancels that runnable and fires one swipe. Up or cancel removes any
 * pending runnable and reports a release only if the long press has already fired. Each of the
 * four handled actions returns true so the view keeps receiving the gesture.
 */
package com.alsavio.slam.widgets;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressSwipeListener implements View.OnTouchListener {

    public boolean longPressed = false;
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the listener.
     */
    public final Handler handler = new Handler();
    public final Runnable longPressRunnable;
    public float touchStartY;
    /**
     * A new value takes effect from the next ACTION_DOWN.
     */
    public long longPressDelay = 500;
    private boolean swiped = false;
    public final GestureCallback callback;

    public LongPressSwipeListener(GestureCallback callback) {
        this.callback = callback;
        longPressRunnable = new Runnable() {
            @Override
            public void run() {
                longPressed = true;
                callback.onLongPress();
            }
        };
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                swiped = false;

                handler.postDelayed(longPressRunnable, longPressDelay);
                touchStartY = event.getY();

                return true;

            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // Screen y grows downward, so a positive value means the finger moved up: a start
                // of 500 and a current y of 380 give 120 and onSwipeUp.
                float deltaY = touchStartY - currentY;

                // The flag allows one swipe per gesture; a swipe made after the long press fired
                // still leaves longPressed true, so onRelease follows on up.
                if (!swiped && Math.abs(deltaY) > 100) {
                    swiped = true;
                    handler.removeCallbacks(longPressRunnable);

                    if (deltaY > 0) {
                        callback.onSwipeUp();
                    } else {
                        callback.onSwipeDown();
                    }
                }

                return true;

            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);

                if (longPressed) {
                    callback.onRelease();
                }

                return true;

            case MotionEvent.ACTION_CANCEL:
                // Drops a pending long press and reports a release if one already fired.
                handler.removeCallbacks(longPressRunnable);

                if (longPressed) {
                    callback.onRelease();
                }

                return true;
        }

        // Actions other than the four above are not consumed.
        return false;
    }

    public interface GestureCallback {
        void onLongPress();

        void onRelease();

        void onSwipeUp();

        void onSwipeDown();
    }
}
