/*
 * Adapts RecyclerView scroll events to two single-method callbacks, so callers can pass lambdas
 * for only the events they need. Each override passes its arguments through unchanged and does
 * nothing when its callback is absent. The callbacks are fixed at construction and have no
 * setters.
 */
package com.autonavi.floor.android.ui.wrapper;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GGCOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Null when the scrolled-only constructor is used, which makes onScrollStateChanged a no-op.
     */
    private OnScrollStateChangedCallback stateChangedCallback;

    /**
     * Null when the state-only constructor is used, which makes onScrolled a no-op.
     */
    private OnScrolledCallback scrolledCallback;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (stateChangedCallback != null) {
            stateChangedCallback.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (scrolledCallback != null) {
            scrolledCallback.onScrolled(recyclerView, dx, dy);
        }
    }


    public interface OnScrollStateChangedCallback {
        /**
         * The annotation lets lint check that callers pass one of the three RecyclerView
         * scroll-state constants.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, @RecyclerScrollState int newState);
    }

    public interface OnScrolledCallback {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public GGCOnScrollListener(OnScrollStateChangedCallback callback) {
        this.stateChangedCallback = callback;
    }

    public GGCOnScrollListener(OnScrolledCallback callback) {
        this.scrolledCallback = callback;
    }

    /**
     * Either argument may be null, and the matching event is then ignored.
     */
    public GGCOnScrollListener(OnScrollStateChangedCallback stateChangedCallback, OnScrolledCallback scrolledCallback) {
        this.stateChangedCallback = stateChangedCallback;
        this.scrolledCallback = scrolledCallback;
    }

    /**
     * Source retention means this annotation exists only for compile-time checks and adds nothing
     * at run time.
     */
    @IntDef({RecyclerView.SCROLL_STATE_IDLE, RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecyclerScrollState {
    }
}
