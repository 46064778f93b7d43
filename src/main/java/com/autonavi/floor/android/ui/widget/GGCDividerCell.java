/*
 * Base for cells that may show a top and a bottom divider. Their visibility comes from a bit-flag
 * value and their horizontal margins from XML attributes or setters. Subclasses supply the divider
 * views through getTopDivider and getBottomDivider; when either returns null, that divider is
 * skipped but the requested value is still stored. onInitSubViews pushes the values gathered in
 * onSetDefaultAttribute and onReadAttributeSet onto the dividers. The divider layout params are
 * cast to ConstraintLayout.LayoutParams, so the dividers must sit in a ConstraintLayout.
 */
package com.autonavi.floor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;

public abstract class GGCDividerCell extends GGCView {
    private int dividerVisibility;
    private int topDividerMarginStart;
    private int topDividerMarginEnd;
    private int bottomDividerMarginStart;
    private int bottomDividerMarginEnd;

    public GGCDividerCell(Context context) {
        super(context);
    }

    public GGCDividerCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGCDividerCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSetDefaultAttribute() {
        super.onSetDefaultAttribute();
        // top and bottom divider flags both set
        dividerVisibility = 3;
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GGCDividerCell);
        // divider_visibility falls back to the value set in onSetDefaultAttribute, which is 3
        // (both shown). The margins fall back to 0 and are truncated from float pixels.
        dividerVisibility = array.getInteger(R.styleable.GGCDividerCell_divider_visibility, dividerVisibility);
        topDividerMarginStart = (int) array.getDimension(R.styleable.GGCDividerCell_top_divider_margin_start, 0);
        topDividerMarginEnd = (int) array.getDimension(R.styleable.GGCDividerCell_top_divider_margin_end, 0);
        bottomDividerMarginStart = (int) array.getDimension(R.styleable.GGCDividerCell_bottom_divider_margin_start, 0);
        bottomDividerMarginEnd = (int) array.getDimension(R.styleable.GGCDividerCell_bottom_divider_margin_end, 0);
        array.recycle();
    }

    @Override
    public void onInitSubViews() {
        setDividerVisibility(dividerVisibility);
        setTopDividerMargins(topDividerMarginStart, topDividerMarginEnd);
        setBottomDividerMargins(bottomDividerMarginStart, bottomDividerMarginEnd);
    }

    /**
     * Stores the margins even when there is no top divider. Start is applied as the left margin
     * and end as the right margin, and the params are reassigned so the change takes effect in
     * layout.
     */
    public void setTopDividerMargins(int marginStart, int marginEnd) {
        this.topDividerMarginStart = marginStart;
        this.topDividerMarginEnd = marginEnd;

        View divider = getTopDivider();
        if (divider == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
        layoutParams.leftMargin = marginStart;
        layoutParams.rightMargin = marginEnd;
        divider.setLayoutParams(layoutParams);
    }

    /**
     * Same steps as setTopDividerMargins, for the bottom divider.
     */
    public void setBottomDividerMargins(int marginStart, int marginEnd) {
        this.bottomDividerMarginStart = marginStart;
        this.bottomDividerMarginEnd = marginEnd;

        View divider = getBottomDivider();
        if (divider == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) divider.getLayoutParams();
        layoutParams.leftMargin = marginStart;
        layoutParams.rightMargin = marginEnd;
        divider.setLayoutParams(layoutParams);
    }

    /**
     * Example: 2 sets the top divider to GONE, so it takes no space, and shows the bottom one; 0
     * hides both.
     */
    public void setDividerVisibility(@StaticFinalFields.Divider.DividerVisibility int visible) {
        // flag 1: top divider, flag 2: bottom divider
        if (getTopDivider() != null) {
            boolean showTopDivider = hasDividerFlag(visible, 1);
            getTopDivider().setVisibility(showTopDivider ? VISIBLE : GONE);
        }

        if (getBottomDivider() != null) {
            boolean showBottomDivider = hasDividerFlag(visible, 2);
            getBottomDivider().setVisibility(showBottomDivider ? VISIBLE : GONE);
        }

        dividerVisibility = visible;
    }

    /**
     * True only when every bit of flag is set in visibility; with the single-bit flags used here,
     * that means the bit is on.
     */
    private boolean hasDividerFlag(int visibility, int flag) {
        return (visibility & flag) == flag;
    }

    @Override
    public void onInitSelf() {
    }

    @Override
    public void onFindSubViews() {
    }

    /**
     * May return null; every caller checks before use.
     */
    @Nullable
    protected abstract View getTopDivider();

    @Nullable
    protected abstract View getBottomDivider();
}
