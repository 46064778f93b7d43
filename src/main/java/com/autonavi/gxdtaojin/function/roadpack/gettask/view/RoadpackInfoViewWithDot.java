/*
 * Builds a horizontal, vertically centred row of grey 14sp text items, with a small dot view
 * inserted between each pair of items but never before the first. Items are only appended;
 * clearAllView empties the row so it can be filled again.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.utils.DisplayUtils;

public class RoadpackInfoViewWithDot extends LinearLayout {

    public RoadpackInfoViewWithDot(Context context) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Each call makes a new dot, a 5 dp square with 5 dp margins on both sides, so every separator
     * takes 15 dp of row width.
     */
    private View getTaskInfoDotView() {
        final View infoView = new View(getContext());
        infoView.setBackgroundResource(R.drawable.get_task_info_dot_bg);
        LayoutParams lp = new LayoutParams(DisplayUtils.dp2Px(getContext(), 5), DisplayUtils.dp2Px(getContext(), 5));
        lp.leftMargin = DisplayUtils.dp2Px(getContext(), 5);
        lp.rightMargin = DisplayUtils.dp2Px(getContext(), 5);
        infoView.setLayoutParams(lp);
        return infoView;
    }

    public void addText(Spanned spanned) {
        // A child count above zero means an item already exists, so a dot goes in first; the first
        // item gets no leading separator.
        if (getChildCount() != 0) {
            addView(getTaskInfoDotView());
        }

        TextView tv = new CusTextView(getContext());
        tv.setText(spanned);
        addView(tv);
    }

    public void addTextWithImage(Drawable drawable, Spanned spanned) {
        if (getChildCount() != 0) {
            addView(getTaskInfoDotView());
        }

        TextView tv = new CusTextView(getContext());
        tv.setText(spanned);
        // setCompoundDrawables draws with the drawable's existing bounds, so the caller must set
        // them first or the icon will not show.
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setCompoundDrawablePadding(DisplayUtils.dp2Px(getContext(), 1));

        addView(tv);
    }

    public void clearAllView() {
        // Also removes the dots, so the next added item starts again without a separator.
        removeAllViews();
    }

    public RoadpackInfoViewWithDot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public RoadpackInfoViewWithDot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Every constructor applies the same size and colour after super, so inflated instances
     * overwrite any XML text size or colour.
     */
    public static class CusTextView extends AppCompatTextView {

        public CusTextView(Context context) {
            super(context);
            applyDefaultStyle();
        }

        private void applyDefaultStyle() {
            setTextSize(14f);
            setTextColor(Color.parseColor("#666666"));
        }

        public CusTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            applyDefaultStyle();
        }

        public CusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            applyDefaultStyle();
        }
    }
}
