/*
 * A RecyclerView whose height can be capped by an XML attribute; when the cap is positive,
 * measurement replaces the parent's height constraint with an at-most bound of that size.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;

/**
 * 可限制最大高度的 RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    /**
     * Reads no attributes, so maxHeight stays 0 and no cap applies unless the field is set
     * directly.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.maxHeight_RecyclerView);
        // Defaults to the current value, 0; match_parent and wrap_content come back negative and
        // so disable the cap just as 0 does.
        maxHeight = array.getLayoutDimension(R.styleable.maxHeight_RecyclerView_maxHeight, maxHeight);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's own height constraint is discarded; with a cap of 500, an exact 300
            // from the parent becomes at most 500.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

}
