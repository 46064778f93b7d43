/*
 * Keeps a copy of the first visible group's title drawn over the top of an ExpandableListView. The
 * view comes from the listener and is never added as a child. After every layout and scroll,
 * refreshHeader finds the group of the first visible row, lets the listener fill the header, and
 * measures and places it. When the next group's row comes within the header's height,
 * refreshHeader shifts the header up by the overlap. dispatchDraw paints the header on top of the
 * rows, and dispatchTouchEvent takes a tap on it to expand or collapse that group.
 */
package com.autonavi.gxdtaojin.base.view.expandablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题吸顶的ExpandableListView：当前第一个可见分组的标题固定在顶部，下一组标题到来时把它顶上去，
 * 点击吸顶标题展开或收起该组。
 * The pinned header view comes from the listener, which also fills it in for the group it shows.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * getPinnedHeader is read once per setOnHeaderUpdateListener call. onHeaderUpdate by default
     * forwards to updatePinnedHeader, so an implementer can override either one; overriding
     * neither leaves the header's contents untouched.
     */
    public interface OnHeaderUpdateListener {
        /** 吸顶标题的视图，只取一次 */
        View getPinnedHeader();

        /** 按分组刷新吸顶标题的内容；部分界面以 updatePinnedHeader 之名实现 */
        default void onHeaderUpdate(View headerView, int firstVisibleGroupPos) {
            updatePinnedHeader(headerView, firstVisibleGroupPos);
        }

        default void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        }
    }

    private View headerView;
    private OnHeaderUpdateListener headerUpdateListener;
    private OnScrollListener scrollListener;
    /**
     * While this is -1, dispatchDraw paints no header and dispatchTouchEvent passes every event
     * straight to the list.
     */
    private int headerGroup = -1;
    private boolean touchOnHeader;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view is registered as its own scroll listener so that scrolling can move the header.
        // The override below keeps any outside listener in a field, and onScroll and
        // onScrollStateChanged forward to it.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        headerView = listener == null ? null : listener.getPinnedHeader();
        // A header without params gets full width and wrapped height, so measureChild in onMeasure
        // has params to read.
        if (headerView != null && headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        refreshHeader();
    }

    public View getPinnedHeaderView() {
        return headerView;
    }

    /** 吸顶标题当前对应的分组，-1 表示不显示 */
    public int getPinnedGroup() {
        return headerGroup;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The measured height from this call is what refreshHeader reads as the header height
            // before it measures again at that exact height.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        refreshHeader();
    }

    /**
     * Picks the group of the first visible row, fills the header for it, and pushes the header up
     * while the next group's own header row slides under it.
     */
    public void refreshHeader() {
        if (headerView == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            headerGroup = -1;
            invalidate();
            return;
        }
        int first = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(first));
        headerGroup = group;
        // A negative group from the packed position hides the header, the same as an empty
        // adapter.
        if (group < 0) {
            invalidate();
            return;
        }
        int height = headerView.getMeasuredHeight();
        int offset = 0;
        // Example: the header height is 60 and the next group's row has its top at 40, so offset
        // is -20 and the header spans -20 to 40, pushed up by the overlap. A row whose top is 60
        // or lower, or one not among the visible children (getChildAt gives null), leaves the
        // offset at 0.
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        if (group + 1 < getExpandableListAdapter().getGroupCount()) {
            View next = getChildAt(nextGroupFlat - first);
            if (next != null && next.getTop() < height) {
                offset = next.getTop() - height;
            }
        }
        if (headerUpdateListener != null) {
            headerUpdateListener.onHeaderUpdate(headerView, group);
        }
        // the texts just set are measured before the header is placed
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // If the measured width is still 0, the list's width is used instead.
        headerView.layout(0, offset, headerView.getMeasuredWidth() > 0 ? headerView.getMeasuredWidth() : getWidth(),
                height + offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && headerGroup >= 0) {
            canvas.save();
            // The header is not a child, so it is drawn by hand, shifted to the top found in
            // refreshHeader; it was laid out at x 0, so no horizontal shift is needed.
            canvas.translate(0, headerView.getTop());
            headerView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerView != null && headerGroup >= 0) {
            boolean inHeader = ev.getY() >= headerView.getTop() && ev.getY() <= headerView.getBottom();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Once a down lands on the header, the whole gesture is kept from the list
                    // until up or cancel, so the rows under it neither scroll nor click. An up
                    // still inside toggles the group; an up outside only releases the gesture.
                    touchOnHeader = inHeader;
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchOnHeader && inHeader) {
                        touchOnHeader = false;
                        toggleGroup(headerGroup);
                        return true;
                    }
                    touchOnHeader = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    touchOnHeader = false;
                    break;
                default:
                    break;
            }
            if (touchOnHeader) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void toggleGroup(int group) {
        if (isGroupExpanded(group)) {
            collapseGroup(group);
            // After a collapse, the collapsed group's row is selected so the list scrolls back to
            // it.
            setSelectedGroup(group);
        } else {
            expandGroup(group);
        }
        refreshHeader();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list gets no refresh, but the outside listener is still called.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
