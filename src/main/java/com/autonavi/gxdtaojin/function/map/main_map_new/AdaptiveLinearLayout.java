/*
 * Lays children out as a grid of equal-width cells. Measuring finds the widest child and, unless
 * the height is fixed, sizes the view to hold enough rows, with the count per row capped by the
 * width, the child count and rowMaxCount. onLayout then places each child in a cell of that widest
 * width and starts a new row at the right edge or after rowMaxCount children. maxChildWidth and,
 * with equalize set, equalizedMargin are written by measuring and read by layout, so layout relies
 * on a measure pass having run first.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.alsavio.basic.utils.DisplayUtils;

/**
 * 自适应LinearLayout
 */

public class AdaptiveLinearLayout extends LinearLayout {
    //一行最大个数2
    private static final int DEFAULT_ROW_MAX_COUNT = 2;
    /**
     * Widest measured child in px, reset on every measure; layout gives every cell this width,
     * whatever the child's own width.
     */
    private int maxChildWidth;
    //一行子view个数
    private int rowMaxCount = DEFAULT_ROW_MAX_COUNT;
    /**
     * When set, the gap between cells is recomputed on measure so that the cells of one row span
     * the full width.
     */
    private boolean equalize = false;
    /**
     * childMargin, verticalSpacing and equalizedMargin are all pixel values, 10dp by default;
     * childMargin is the fixed gap used while equalize is off.
     */
    private int childMargin;
    private int verticalSpacing;
    private int equalizedMargin;

    public AdaptiveLinearLayout(Context context) {
        super(context);
        verticalSpacing = DisplayUtils.dp2Px(getContext(), 10);
        childMargin = equalizedMargin = DisplayUtils.dp2Px(getContext(), 10);
    }

    public AdaptiveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalSpacing = DisplayUtils.dp2Px(getContext(), 10);
        childMargin = equalizedMargin = DisplayUtils.dp2Px(getContext(), 10);
    }

    /**
     * 计算内容高度
     */
    private int measureContentHeight(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        maxChildWidth = 0;
        // With an EXACTLY height the given size is kept; children are only measured for their width.
        if (heightMode != MeasureSpec.EXACTLY) {
            int childCount = getChildCount();
            // 计算自定义的ViewGroup中所有子控件的大小
            if (childCount > 0) {
                // 将所有的子控件测量一下
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                    maxChildWidth = Math.max(childView.getMeasuredWidth(), maxChildWidth);
                }
                View childAt = getChildAt(0);
                // Cells that fit across the width, each counted as the widest child plus margin;
                // the inner max avoids division by zero and the outer keeps at least one. Example:
                // width 1000, widest 200 and margin 30 give 1000 / 230 = 4.
                int rowCount = Math.max(1, widthSize / Math.max(1, maxChildWidth + childMargin));
               // Per-row count actually used. With at least one child it is at least 1 as long as
               // rowMaxCount is positive.
               int actualRowCount  = Math.min(childCount, Math.min(rowCount, rowMaxCount));
               if (equalize) {//使间隔相等
                   // Spreads the leftover width over the gaps between cells. Example: width 1000
                   // and four cells of 200 give (1000 - 800) / 3 = 66; a single cell forces the
                   // divisor to 1, so the gap becomes the whole leftover width.
                   equalizedMargin = (widthSize - maxChildWidth * actualRowCount) / ((actualRowCount - 1) > 0 ? (actualRowCount - 1) : 1);
               }
                //剩余余数
                int remainder = childCount % actualRowCount;
                // Row count rounded up: 5 children at 4 per row leave a remainder of 1, so 2 rows.
                int allRow = childCount / actualRowCount;
                if (remainder != 0) {
                    allRow ++;
                }
                // Every row is given the first child's height. Example: 2 rows of 80px with 10px
                // spacing give 2 * 80 + 1 * 10 = 170.
                heightSize = allRow * childAt.getMeasuredHeight() + Math.abs(allRow - 1) * verticalSpacing;
            }
          } else {
            // Keeps maxChildWidth current for onLayout; equalizedMargin keeps its previous value
            // on this path.
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                maxChildWidth = Math.max(childView.getMeasuredWidth(), maxChildWidth);
            }
          }
        // With no children and a height that is not fixed, the spec's own size comes back
        // unchanged.
        return heightSize;
    }

    /**
     * 控制子View左边距
     */
    private int getLeftMargin() {
       return equalize ? equalizedMargin : childMargin;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The LinearLayout pass runs first, then every child is positioned again below, overriding
        // it.
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        //控制高度
        int currentHeight = 0;
        //控制宽度
        int currentWidth = 0;
        //记录行数
        int rowNum = 0;
        // 遍历所有childView根据其宽和高，以及margin进行布局
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            int width = childView.getMeasuredWidth();
            int height = childView.getMeasuredHeight();
            //换行
            boolean newLine = currentWidth + width > r || rowNum >= rowMaxCount;
            if (newLine) {
                currentHeight += height + verticalSpacing; //换行，行数追加
                // The row steps down by the current child's height plus spacing, and the child
                // starts again at x = 0.
                childView.layout(0, currentHeight, 0 + maxChildWidth, currentHeight + height);
                currentWidth = 0 + maxChildWidth + getLeftMargin();
                rowNum = 0;
            } else {
                childView.layout(currentWidth, currentHeight, currentWidth + maxChildWidth, currentHeight + height);
                // The gap after a child is dropped when it would pass r. Example: cells 200 wide
                // with a gap of 66 and four per row sit at x = 0, 266, 532 and 798, and the fifth
                // child starts a new row.
                boolean couldAddMargin =  currentWidth + width + getLeftMargin() <= r;
                currentWidth += maxChildWidth + (couldAddMargin ? getLeftMargin() : 0); //换列，列数追加
            }
           rowNum++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec);
        // Width is always the spec's size, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), measuredHeight);
    }

    /**
     * Takes dp and stores px. None of these setters requests layout, so a change applies on the
     * next measure and layout pass.
     */
    public void setChildMargin(int childMargin) {
        this.childMargin = DisplayUtils.dp2Px(getContext(), childMargin);
    }

    public void setEqualize(boolean equalize) {
        this.equalize = equalize;
    }

    /**
     * Caps the cells per row both when measuring the height and at onLayout's row break.
     */
    public void setRowMaxCount(int rowMaxCount) {
        this.rowMaxCount = rowMaxCount;
    }
}
