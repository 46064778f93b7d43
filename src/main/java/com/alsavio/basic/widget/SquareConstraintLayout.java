/*
 * Keeps a ConstraintLayout at a fixed width-to-height ratio read from XML, square by default. The
 * width comes from the parent's spec, the height is the width divided by the ratio, and both are
 * passed on as exact sizes.
 */
package com.alsavio.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.R;

public class SquareConstraintLayout extends ConstraintLayout {

    /**
     * Width divided by height; it must stay above 0 because measuring divides by it.
     */
    public float widthHeightScale=1;

    public SquareConstraintLayout(Context context) {
        super(context);
        init(null);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * 读取自定义属性
     */
    public final void init(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SquareConstraintLayout);
        widthHeightScale = array.getFloat(R.styleable.SquareConstraintLayout_width_height_scale, 1);
        if (widthHeightScale <= 0)
            throw new IllegalArgumentException("宽高比不能 <= 0！");

        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields the spec size for EXACTLY and AT_MOST, and 0 for UNSPECIFIED,
        // where the layout collapses to 0 by 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth();
        // A width of 300 with ratio 1.5 gives a height of 200; fractions are truncated.
        int height = (int) (width / widthHeightScale);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
