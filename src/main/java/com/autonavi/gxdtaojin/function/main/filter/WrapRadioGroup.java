/*
 * RadioGroup that places its children in a two-column grid instead of a linear row. onMeasure
 * takes the width from the spec and, unless the height is exact, computes the height from the row
 * count, the first child's height and a 10dp row gap. onLayout puts each child in an equal-width
 * cell, row by row.
 */
package com.autonavi.gxdtaojin.function.main.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.alsavio.basic.utils.DisplayUtils;

public class WrapRadioGroup extends RadioGroup {
    /**
     * Used by both measureHeight and onLayout, so any change affects rows and cell widths
     * together.
     */
    private int columnCount = 2; // 显示列数

    private int itemSpacing; // 行间距 10dp

    public WrapRadioGroup(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public WrapRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    /**
     * 初始化行间距
     */
    private void initFromAttributes(AttributeSet attrs) {
        // attrs is not read; the row gap is always 10dp converted to pixels.
        itemSpacing = DisplayUtils.dp2Px(getContext(), 10);
    }

    /**
     * 测量此控件所需要占用的高度
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int height = size; // 默认使用测量规格给出的高度
        // Only an exact height is kept as given; in every other mode the height is computed from
        // the rows.
        if (mode != MeasureSpec.EXACTLY) {
            int count = getChildCount();
            if (count <= 0) {
                return height; // 不需要重新测量
            }

            // This is filled by super.onMeasure before this method runs; a zero height falls back
            // to the spec size.
            int singleHeight = getChildAt(0).getMeasuredHeight();
            if (singleHeight <= 0) {
                return height;
            }

            // Ceiling division: 5 children in 2 columns gives 2 rows plus 1 for the remainder, so
            // 3 rows.
            int remain = count % columnCount;
            int rows = count / columnCount;
            if (remain != 0) {
                rows++;
            }
            // rows is at least 1 here, so this gives 3h + 2 gaps + vertical padding for 3 rows.
            height = singleHeight * rows + Math.abs(rows - 1) * itemSpacing + getPaddingTop() + getPaddingBottom();
        }
        return height;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 根据实际情况摆好每个孩子位置
        int count = getChildCount();
        if (count <= 0) {
            return;
        }
        // The measured width inside the padding is split evenly. Integer division leaves any
        // remainder pixels empty on the right.
        int itemWidth = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / columnCount; // 单个item的宽度
        // Every row uses the first child's height, so taller children are clipped to it.
        int itemHeight = getChildAt(0).getMeasuredHeight(); // 每个item的高度

        int initTop = getPaddingTop();
        int initLeft = getPaddingLeft();
        int bottom = 0;
        int right = initLeft;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i != 0) {
                // Every columnCount-th child starts a new row: child 2 moves back to the left
                // padding and down by one height plus the gap.
                if (i % columnCount == 0) { // 应该开启新的一行了
                    initLeft = getPaddingLeft();
                    initTop += itemHeight + itemSpacing;
                }
            }

            right = initLeft + itemWidth;
            bottom = initTop + itemHeight;
            child.layout(initLeft, initTop, right, bottom); // 绘制到指定的位置
            initLeft = right;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children so their heights can be read; the width is then set to the
        // spec size whatever its mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 修改默认的测量宽高
        int widthMeasureSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthMeasureSize, measureHeight(heightMeasureSpec));
    }
}
