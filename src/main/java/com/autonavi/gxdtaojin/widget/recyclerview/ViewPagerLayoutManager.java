/*
 * A LinearLayoutManager that attaches a PagerSnapHelper, so each fling settles on one item, and
 * reports page changes to an OnPageListener. The scroll overrides record the latest step. When
 * scrolling goes idle, the snapped view's position is compared with the last selected one, and a
 * change releases the old page and selects the new one. The first layout with items reports init
 * and marks position 0 selected without a select call. Attaching to and detaching from the window
 * binds and unbinds the snap helper.
 */
package com.autonavi.gxdtaojin.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按页翻动的线性布局：一次滑动停在一整项上，并回调选中页和离开的页。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageListener {
        /** 列表第一次布局完成 */
        void onInitComplete();

        /**
         * @param isNext whether the page left was before the new one
         */
        void onPageRelease(boolean isNext, int offset);

        /**
         * @param isBottom whether the page is the last one
         */
        void onPageSelected(int position, boolean isBottom);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnPageListener pageListener;
    private RecyclerView recyclerView;
    /**
     * NO_POSITION until the first non-empty layout; it never returns to NO_POSITION, so the init
     * callback fires only once.
     */
    private int lastSelected = RecyclerView.NO_POSITION;
    /**
     * Signed step of the latest scroll; only whether it is negative decides isNext.
     */
    private int scrollDelta;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageListener(OnPageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (lastSelected == RecyclerView.NO_POSITION && getItemCount() > 0) {
            // Position 0 counts as shown first, so settling on 0 again reports nothing and the
            // first real change releases page 0.
            lastSelected = 0;
            if (pageListener != null) {
                pageListener.onInitComplete();
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only settled scrolls count, so a drag across several pages reports only the page it
        // stops on.
        if (state != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // A short drag that snaps back to the same page reports nothing.
        if (position == lastSelected) {
            return;
        }
        if (pageListener != null) {
            if (lastSelected != RecyclerView.NO_POSITION) {
                // offset carries the released page's position; moving from page 2 to 3 with a
                // positive step reports isNext true and offset 2.
                pageListener.onPageRelease(scrollDelta >= 0, lastSelected);
            }
            // With five items, selecting position 4 passes isBottom true.
            pageListener.onPageSelected(position, position == getItemCount() - 1);
        }
        // Updated even without a listener, so a listener set later starts from the current page.
        lastSelected = position;
    }

    @Override
    public void onDetachedFromWindow(@NonNull RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Unbinding the snap helper removes its fling and scroll listeners from the view.
        snapHelper.attachToRecyclerView(null);
        recyclerView = null;
    }
}
