/*
 * Makes a FrameLayout whose height follows its measured width at a fixed width-to-height ratio.
 * The ratio comes from XML attributes, from setRatio, or stays at the 1:1 default. onMeasure lets
 * FrameLayout measure everything first, then replaces only the height and measures the children
 * again at that exact height.
 */
package com.alsavio.basic.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.R;

public class AspectRatioLayout extends FrameLayout {
    /**
     * Both parts must stay above zero because onMeasure divides by ratioWidth. Assigning these
     * public fields directly skips the check in setRatio.
     */
    public int ratioWidth = 1;
    public int ratioHeight = 1;

    public AspectRatioLayout(Context context) {
        super(context);
        parseAttributes(null);
    }

    /**
     * A null attrs, as from the one-argument constructor, keeps the 1:1 default. Any attribute
     * that is missing falls back to 1.
     */
    public final void parseAttributes(AttributeSet attrs){
        if (attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.AspectRatioLayout);
            ratioWidth = a.getInteger(R.styleable.AspectRatioLayout_ratio_width,1);
            ratioHeight = a.getInteger(R.styleable.AspectRatioLayout_ratio_height,1);
            a.recycle();
        }
    }

    /**
     * 设置比例
     * @param ratioWidth w
     * @param ratioHeight h
     */
    public void setRatio(int ratioWidth,int ratioHeight){
        if (ratioWidth <= 0 || ratioHeight <= 0){
            throw new IllegalArgumentException("宽高比例必须大于0");
        }
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        // Asks for a new layout pass so that onMeasure works out the height again with the new
        // ratio.
        requestLayout();
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass runs first so that getMeasuredWidth holds the width the parent allowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Integer math truncates the result. For example, width 300 at ratio 16:9 gives 300*9/16 =
        // 168.
        int height = width * ratioHeight / ratioWidth;
        setMeasuredDimension(width,height);
        // Children are measured against the forced height as EXACTLY, while the original width
        // spec is passed through unchanged.
        measureChildren(widthMeasureSpec,MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
