/*
 * One tab of a record tab strip: a vertical column holding an icon, a title with a count in
 * brackets, and a bar below them that shows only while the tab is selected. When XML attributes
 * are present, init reads colours, icons, title, count, spacings and selected state from them.
 * Otherwise it uses defaults and the constructor flag, then builds the three child views in code.
 * setSelected, setIcons, setTitle and setCount later update the children from the same fields, so
 * fields and views stay in step.
 */
package com.autonavi.gxdtaojin.function.record.view.recordtabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

public class RecordTabItemView extends LinearLayout {

    public ImageView iconView;
    public TextView titleView;
    public View indicatorView;

    /**
     * Title colour while not selected; the selected colour also paints the indicator bar.
     */
    public int unselectedTextColor = defaultUnselectedColor;
    public int selectedTextColor = defaultSelectedColor;
    public boolean selected;

    public static final int defaultUnselectedColor = Color.parseColor("#666666");
    public static final int defaultSelectedColor = Color.parseColor("#ffa312");

    public int iconUnselectedRes = R.drawable.segment_icon_submit;
    public int iconSelectedRes = R.drawable.segment_icon_submit_selected;

    public String title = "标题";
    /**
     * A negative count is shown as a dash, so the defaults give 标题(-).
     */
    public int count = -1;

    /**
     * Top margin of the icon, in pixels; spacing is the gap above the title, and spacingBottom the
     * gap above the indicator.
     */
    public float spacingTop;

    public float spacing;

    public float spacingBottom;

    public float indicatorHeight;

    public RecordTabItemView(Context context) {
        super(context);
        init(context, null, false);
    }

    /**
     * Lets code create a tab that is already selected, without XML; RecordTabView uses it for its
     * first tab.
     */
    public RecordTabItemView(Context context, boolean selected) {
        super(context);
        init(context, null, selected);
    }

    public RecordTabItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, false);
    }

    public RecordTabItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, false);
    }

    public final void init(Context context, AttributeSet attrs, boolean selected) {
        // With XML attributes, each value is taken only if set, so unset ones keep the field
        // defaults; the selected argument is ignored on this path.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecordTabItemView);
            if (a.hasValue(R.styleable.RecordTabItemView_item_selected)) {
                this.selected = a.getBoolean(R.styleable.RecordTabItemView_item_selected, false);
            }
            if (a.hasValue(R.styleable.RecordTabItemView_item_unselected_color)) {
                this.unselectedTextColor = a.getColor(R.styleable.RecordTabItemView_item_unselected_color, defaultUnselectedColor);
            }
            if (a.hasValue(R.styleable.RecordTabItemView_item_selected_color)) {
                this.selectedTextColor = a.getColor(R.styleable.RecordTabItemView_item_selected_color, defaultUnselectedColor);
            }
            if (a.hasValue(R.styleable.RecordTabItemView_item_selected_icon_res)) {
                this.iconSelectedRes = a.getResourceId(R.styleable.RecordTabItemView_item_selected_icon_res, 0);
            }
            if (a.hasValue(R.styleable.RecordTabItemView_item_unselected_icon_res)) {
                this.iconUnselectedRes = a.getResourceId(R.styleable.RecordTabItemView_item_unselected_icon_res, 0);
            }
            if (a.hasValue(R.styleable.RecordTabItemView_item_title)) {
                this.title = a.getString(R.styleable.RecordTabItemView_item_title);
            }
            if (a.hasValue(R.styleable.RecordTabItemView_item_count)) {
                this.count = a.getInt(R.styleable.RecordTabItemView_item_count, -1);;
            }
            // Spacings always get a value: the attribute if set, else the matching dimen resource.
            this.spacingTop = a.getDimension(R.styleable.RecordTabItemView_item_spacing_top, context.getResources().getDimension(R.dimen.spacing_top));;
            this.spacing = a.getDimension(R.styleable.RecordTabItemView_item_spacing, context.getResources().getDimension(R.dimen.spacing));;
            this.spacingBottom = a.getDimension(R.styleable.RecordTabItemView_item_spacing_bottom, context.getResources().getDimension(R.dimen.spacing_bottom));;
            this.indicatorHeight = a.getDimension(R.styleable.RecordTabItemView_item_indictor_height, context.getResources().getDimension(R.dimen.indictor_height));
            a.recycle();
        } else {
            this.selected = selected;
            this.spacingTop = context.getResources().getDimension(R.dimen.spacing_top);;
            this.spacing = context.getResources().getDimension(R.dimen.spacing);;
            this.spacingBottom = context.getResources().getDimension(R.dimen.spacing_bottom);;
            this.indicatorHeight = context.getResources().getDimension(R.dimen.indictor_height);
        }

        // Width 0 with weight 1 lets tabs added without their own params share a horizontal
        // parent's width equally, since addView keeps params already set on the child.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        LayoutParams parentP = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        parentP.weight = 1;
        setLayoutParams(parentP);

        iconView = new ImageView(context);
        LayoutParams iconP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The cast truncates, e.g. 7.6 px becomes a 7 px margin.
        iconP.topMargin = (int)(spacingTop);
        addView(iconView, iconP);

        titleView = new TextView(context);
        // Example: title 提交 with count 5 gives 提交(5), and count -1 gives 提交(-).
        titleView.setText(title + "(" + (count < 0 ? "-" : count) + ")");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams titleP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleP.topMargin = (int)(spacing);
        addView(titleView, titleP);

        indicatorView = new View(context);
        // The bar always uses the selected colour; because it is shown only when selected, it
        // never needs the other one.
        indicatorView.setBackgroundColor(selectedTextColor);
        LayoutParams indictorP = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(indicatorHeight));
        indictorP.topMargin = (int)(spacingBottom);
        addView(indicatorView, indictorP);

        // Runs last because setSelected writes to the three child views built above.
        setSelected(this.selected);
    }

    /**
     * Stores both ids for later selection changes and at once shows the one matching the current
     * state.
     */
    public RecordTabItemView setIcons(int unselectedRes, int selectedRes) {
        this.iconUnselectedRes = unselectedRes;
        this.iconSelectedRes = selectedRes;
        iconView.setImageResource(selected ? selectedRes : unselectedRes);
        return this;
    }

    /**
     * Rebuilds the whole label from the stored title, so title and count can be changed in either
     * order.
     */
    public RecordTabItemView setCount(int count) {
        this.count = count;
        titleView.setText(title + "(" + (this.count < 0 ? "-" : this.count) + ")");
        return this;
    }

    public RecordTabItemView setTitle(String title) {
        this.title = title;
        titleView.setText(this.title + "(" + (count < 0 ? "-" : count) + ")");
        return this;
    }

    /**
     * Drives all selection visuals: the icon, the title colour and the indicator. The indicator
     * turns INVISIBLE rather than GONE, so the tab's height does not change.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        iconView.setImageResource(this.selected ? iconSelectedRes : iconUnselectedRes);
        titleView.setTextColor(this.selected ? selectedTextColor : unselectedTextColor);
        indicatorView.setVisibility(this.selected ? VISIBLE : INVISIBLE);
    }


}
