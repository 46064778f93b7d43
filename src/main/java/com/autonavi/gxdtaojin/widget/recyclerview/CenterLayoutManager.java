/*
 * A LinearLayoutManager whose smoothScrollToCenter starts a smooth scroller that stops with the
 * target item's centre on the list's centre. The nested scroller replaces edge alignment with a
 * centre-to-centre offset and fixes the speed by screen density.
 */
package com.autonavi.gxdtaojin.widget.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性布局，可把某一项平滑滚动到列表中间。
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Scrolls so that the item at targetPosition ends centred; currentPosition is where the
     * selection comes from and only sets the direction.
     */
    public void smoothScrollToCenter(RecyclerView recyclerView, RecyclerView.State state, int currentPosition,
                                     int targetPosition) {
        // Negative targets such as NO_POSITION are ignored; recyclerView only supplies the Context
        // for the scroller.
        if (targetPosition < 0) {
            return;
        }
        LinearSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(targetPosition);
        startSmoothScroll(scroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Offset from the view's centre to the box's centre, whatever snapPreference is; with
            // box 0–1000 and view 700–900 it is 500 − 800 = −300, moving the view 300 px toward
            // the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi it is about 0.21 ms, so 1000 px take about 208
            // ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
