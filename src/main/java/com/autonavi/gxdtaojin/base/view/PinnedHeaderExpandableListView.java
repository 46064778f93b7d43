/*
 * Keeps a separate header view pinned over the top of an expandable list, and shows, hides or
 * slides it up as groups scroll past. Scroll and layout callbacks turn the first visible flat
 * position into a group/child pair and ask the adapter for one of three header states.
 * configureHeaderView then places the header and sets headerShown, which dispatchDraw reads to
 * paint the header over the rows. onMeasure must run before layout so that headerWidth and
 * headerHeight hold the header's measured size. Taps on the header toggle the top group, and group
 * clicks keep the adapter's click status in step.
 */
package com.autonavi.gxdtaojin.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {
    private static final int OPAQUE_ALPHA = 0xff;
    private HeaderAdapter headerAdapter;
    private View headerView;
    private boolean headerShown;
    private int headerWidth;
    private int headerHeight;
    /**
     * Starts at -1, which matches none of the HeaderAdapter constants, so the first onLayout with
     * an adapter always resets the header to the top.
     */
    private int headerState = -1;
    /**
     * Where the last ACTION_DOWN landed, compared against the ACTION_UP point to decide whether
     * the gesture was a tap on the header.
     */
    private float downX;
    private float downY;
    private OnHeaderVisible onHeaderVisible;

    /**
     * The list's adapter must also implement this. getHeaderState returns one of the three
     * constants below, and onGroupClick treats click status 0 as collapsed and 1 as expanded.
     */
    public interface HeaderAdapter {
        public static final int PINNED_HEADER_GONE = 0;
        public static final int PINNED_HEADER_VISIBLE = 1;
        public static final int PINNED_HEADER_PUSHED_UP = 2;

        public int getGroupClickStatus(int groupPosition);

        public void setGroupClickStatus(int groupPosition, int status);

        public int getHeaderState(int groupPosition, int childPosition);

        public void configureHeader(View header, int groupPosition, int childPosition, int alpha);
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        initListeners();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Throws ClassCastException when a non-null adapter does not implement HeaderAdapter; a
        // null adapter leaves headerAdapter null, which turns off header handling.
        headerAdapter = (HeaderAdapter) adapter;
    }

    public void configureHeaderView(int groupPosition, int childPosition) {
        // Without a header, an adapter or any group there is nothing to place, and headerShown
        // keeps its previous value.
        if (headerView == null || headerAdapter == null || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) {
            return;
        }

        int state = headerAdapter.getHeaderState(groupPosition, childPosition);
        switch (state) {
            case HeaderAdapter.PINNED_HEADER_GONE: {
                headerShown = false;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_VISIBLE: {
                headerAdapter.configureHeader(headerView, groupPosition, childPosition, OPAQUE_ALPHA);
                // The header is laid out again only when it has moved, for example after a
                // pushed-up pass has left it above the top.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerShown = true;
                break;
            }

            case HeaderAdapter.PINNED_HEADER_PUSHED_UP: {
                // The first visible row's bottom edge pushes the header up. With a header 60 px
                // tall and a bottom of 20, y = -40 and alpha = (60 - 40) * 255 / 60 = 85. Once the
                // bottom reaches 60 or more, the header sits at 0 and is fully opaque.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                // This local shadows the field: it uses the header's current height, while the
                // layout call below uses the measured height in this.headerHeight.
                int headerHeight = headerView.getHeight();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = ((headerHeight + y) * OPAQUE_ALPHA) / headerHeight;
                } else {
                    y = 0;
                    alpha = OPAQUE_ALPHA;
                }
                headerAdapter.configureHeader(headerView, groupPosition, childPosition, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, this.headerHeight + y);

                }
                headerShown = true;
                break;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The packed position yields the group and child of the top row; when that row is a group
        // header, the child part is -1.
        long flatPos = getExpandableListPosition(firstVisibleItem);
        configureHeaderView(getPackedPositionGroup(flatPos), getPackedPositionChild(flatPos));
    }

    public void setHeaderView(View view) {
        headerView = view;
        // AbsListView.LayoutParams are set here because onMeasure measures the header as if it
        // were a list child, and requestLayout starts that measure.
        LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (null != headerView) {
            headerView.setLayoutParams(params);
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        long flatPos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPosition = getPackedPositionGroup(flatPos);
        int childPosition = getPackedPositionChild(flatPos);
        if (headerAdapter != null) {
            int state = headerAdapter.getHeaderState(groupPosition, childPosition);
            // The header is snapped back to the top only when the state differs from the last one
            // seen, so repeated layouts with the same state leave it where configureHeaderView put
            // it.
            if (headerView != null && state != headerState) {
                headerState = state;
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
        }
        configureHeaderView(groupPosition, childPosition);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // Measured with the list's own specs, so the MATCH_PARENT width makes the header as
            // wide as the list.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children so it covers the rows beneath it.
        super.dispatchDraw(canvas);
        if (headerShown) {
            drawChild(canvas, headerView, getDrawingTime());
        }
        // 通知
        if (onHeaderVisible != null) {
            // Called on every draw pass, not only when visibility changes.
            onHeaderVisible.onHeadVisible(headerShown);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true below stops the list's default toggle, so expansion follows the adapter's
        // status. A status other than 0 or 1 makes the click do nothing.
        if (headerAdapter.getGroupClickStatus(groupPosition) == 0) {
            headerAdapter.setGroupClickStatus(groupPosition, 1);
            parent.expandGroup(groupPosition);
        } else if (headerAdapter.getGroupClickStatus(groupPosition) == 1) {
            headerAdapter.setGroupClickStatus(groupPosition, 0);
            parent.collapseGroup(groupPosition);
        }


        return true;
    }

    // header被点击后，展开或者收起组
    private void toggleHeaderGroup() {
        // The group of the first visible position is the one the pinned header is showing. Its
        // click status is updated so later group clicks stay consistent, and setSelectedGroup
        // scrolls that group to the top.
        int groupPosition = this.getPackedPositionGroup(this.getExpandableListPosition(getFirstVisiblePosition()));
        if (isGroupExpanded(groupPosition)) {
            collapseGroup(groupPosition);
            headerAdapter.setGroupClickStatus(groupPosition, 0);
        } else {
            expandGroup(groupPosition);
            headerAdapter.setGroupClickStatus(groupPosition, 1);
        }

        setSelectedGroup(groupPosition);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerShown) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    // A press inside the header's area is consumed so the list does not begin a
                    // press on the row drawn underneath.
                    if (downX <= headerWidth && downY <= headerHeight) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float currentX = event.getX();
                    float currentY = event.getY();
                    float xDist = Math.abs(currentX - downX);
                    float yDist = Math.abs(currentY - downY);
                    // Counts as a tap only when the finger lifts inside the header's area and has
                    // moved less than the header's size on each axis; any other up event goes to
                    // the list.
                    if (currentX <= headerWidth && currentY <= headerHeight && xDist <= headerWidth && yDist <= headerHeight) {
                        if (headerView != null) {
                            toggleHeaderGroup();
                        }
                        return true;
                    }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnHeaderVisible(OnHeaderVisible onHeaderVisible) {
        this.onHeaderVisible = onHeaderVisible;
    }

    public interface OnHeaderVisible {
        void onHeadVisible(boolean isHeaderShown);
    }
}
