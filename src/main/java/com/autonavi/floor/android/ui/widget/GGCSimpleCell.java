/*
 * A white row cell with a title, an optional required marker, a subtitle, a right arrow and an
 * error message, plus the top and bottom dividers managed by GGCDividerCell. Defaults from
 * onSetDefaultAttribute serve as fallbacks when attributes are read, and onFindSubViews looks up
 * the child views from layout_simple_cell. onInitSubViews then pushes every stored value through
 * the public setters, so XML and code follow the same path. Each setter stores its value and
 * updates its view at once, so the views must have been found first. Turning editing off paints
 * both texts in a disabled color but keeps the stored colors for when it is turned back on.
 */
package com.autonavi.floor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.EditEnabledView;
import unnamed.R;

/**
 * 标题(必填) 附加信息、右箭头信息
 */
public class GGCSimpleCell extends GGCDividerCell implements EditEnabledView {
    /**
     * Limits rightArrowVisibility to the platform visibility constants.
     */
    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    private @interface SystemVisibility {
    }

    // values of the arrow_visible attribute
    private static final int VISIBILITY_SHOWN = 0;
    private static final int VISIBILITY_GONE = 1;
    private static final int VISIBILITY_INVISIBLE = 2;

    private TextView titleView;
    private TextView requiredView;
    private TextView subTitleView;
    private ImageView arrowRightView;

    private TextView errorInfoView;
    private Group errorInfoGroup;

    private View topDividerView;
    private View bottomDividerView;

    private String title;
    private String subTitle;
    private boolean required;
    /**
     * Holds a platform constant (VISIBLE, INVISIBLE or GONE), not an arrow_visible attribute
     * value.
     */
    private @SystemVisibility
    int rightArrowVisibility;
    /**
     * When true, the whole error group is GONE.
     */
    private boolean errorInfoHidden;
    private String errorInfo;
    private boolean editEnabled;

    @ColorInt
    private int titleColor;
    @ColorInt
    private int subTitleColor;

    private int titleSize;
    private int subTitleSize;

    public GGCSimpleCell(Context context) {
        super(context);
    }

    public GGCSimpleCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGCSimpleCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.layout_simple_cell;
    }

    @Override
    public void onSetDefaultAttribute() {
        super.onSetDefaultAttribute();
        // Sizes are kept in pixels and later applied with COMPLEX_UNIT_PX.
        titleSize = sp2px(17);
        subTitleSize = sp2px(14);
        titleColor = getContext().getResources().getColor(R.color.md_black_normal_text);
        subTitleColor = getContext().getResources().getColor(R.color.md_black_secondary_text);
        rightArrowVisibility = VISIBLE;
        editEnabled = true;
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {
        // super reads the divider attributes first.
        super.onReadAttributeSet(attrs);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GGCSimpleCell);
        title = array.getString(R.styleable.GGCSimpleCell_title);
        subTitle = array.getString(R.styleable.GGCSimpleCell_sub_title);
        errorInfo = array.getString(R.styleable.GGCSimpleCell_error_info);
        // Sizes, colors and editEnabled fall back to the defaults set just before. title, subTitle
        // and errorInfo fall back to null, and required falls back to false.
        titleSize = array.getDimensionPixelSize(R.styleable.GGCSimpleCell_title_text_size, titleSize);
        required = array.getBoolean(R.styleable.GGCSimpleCell_required, false);
        editEnabled = array.getBoolean(R.styleable.GGCSimpleCell_edit_enable, editEnabled);
        subTitleSize = array.getDimensionPixelSize(R.styleable.GGCSimpleCell_sub_title_text_size, subTitleSize);
        // The attribute says visible and the field says hidden, hence the negation; a missing
        // attribute means hidden.
        errorInfoHidden = !array.getBoolean(R.styleable.GGCSimpleCell_error_info_visible, false);
        titleColor = array.getColor(R.styleable.GGCSimpleCell_title_color, titleColor);
        subTitleColor = array.getColor(R.styleable.GGCSimpleCell_sub_title_color, subTitleColor);

        // Maps the attribute's own codes to platform constants: 1 gives GONE, 2 gives INVISIBLE,
        // and 0 or any other value gives VISIBLE.
        int arrow = array.getInt(R.styleable.GGCSimpleCell_arrow_visible, VISIBILITY_SHOWN);
        if (arrow == VISIBILITY_INVISIBLE) {
            rightArrowVisibility = INVISIBLE;
        } else if (arrow == VISIBILITY_GONE) {
            rightArrowVisibility = GONE;
        } else {
            rightArrowVisibility = VISIBLE;
        }

        array.recycle();
    }

    @Override
    public void onInitSelf() {
        setBackgroundColor(Color.WHITE);
        setElevation(dip(1));
    }

    @Override
    public void onFindSubViews() {
        titleView = findViewById(R.id.title_text_view);
        subTitleView = findViewById(R.id.second_title_text_view);
        requiredView = findViewById(R.id.required_text_view);
        arrowRightView = findViewById(R.id.arrow_right);

        errorInfoView = findViewById(R.id.error_info_text_view);
        errorInfoGroup = findViewById(R.id.error_info_group);

        topDividerView = findViewById(R.id.top_divider_view);
        bottomDividerView = findViewById(R.id.bottom_divider_view);
    }

    @Override
    public void onInitSubViews() {
        // Divider settings are applied first.
        super.onInitSubViews();
        setTitle(title);
        setTitleColor(titleColor);
        setTitleSize(titleSize);
        setSubTitle(subTitle);
        setSubTitleColor(subTitleColor);
        setSubTitleSize(subTitleSize);
        setRequired(required);
        setRightArrowVisibility(rightArrowVisibility);
        // setErrorInfo runs after this call. It hides the group when the text is empty and shows
        // it otherwise, so the error text decides the final visibility.
        setErrorInfoHidden(errorInfoHidden);
        setErrorInfo(errorInfo);
        // Runs last so that, when editing is off, the disabled color replaces the title and
        // subtitle colors just applied.
        setEditEnabled(editEnabled);
    }

    @Nullable
    @Override
    protected View getTopDivider() {
        return topDividerView;
    }

    @Nullable
    @Override
    protected View getBottomDivider() {
        return bottomDividerView;
    }

    @Override
    public boolean isEditEnabled() {
        return editEnabled;
    }

    /**
     * Also enables or disables the cell as a view. The stored titleColor and subTitleColor are
     * left unchanged, so re-enabling restores them.
     */
    @Override
    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
        setEnabled(editEnabled);

        if (editEnabled) {
            titleView.setTextColor(titleColor);
            subTitleView.setTextColor(subTitleColor);
        } else {
            int disabledColor = getContext().getResources().getColor(R.color.md_black_disable);
            titleView.setTextColor(disabledColor);
            subTitleView.setTextColor(disabledColor);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        subTitleView.setText(subTitle);
    }

    public void setRequired(boolean required) {
        this.required = required;
        requiredView.setVisibility(required ? VISIBLE : GONE);
    }

    public void setRightArrowVisibility(@SystemVisibility int visibility) {
        this.rightArrowVisibility = visibility;
        arrowRightView.setVisibility(visibility);
    }

    public void setErrorInfoHidden(boolean errorInfoHidden) {
        this.errorInfoHidden = errorInfoHidden;
        errorInfoGroup.setVisibility(errorInfoHidden ? GONE : VISIBLE);
    }

    /**
     * A null or empty message hides the error group; any other text shows it.
     */
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        errorInfoView.setText(errorInfo);
        setErrorInfoHidden(TextUtils.isEmpty(errorInfo));
    }

    public void setTitleColor(@ColorInt int titleColor) {
        this.titleColor = titleColor;
        titleView.setTextColor(titleColor);
    }

    public void setSubTitleColor(@ColorInt int subTitleColor) {
        this.subTitleColor = subTitleColor;
        subTitleView.setTextColor(subTitleColor);
    }

    /**
     * The size is taken as raw pixels, not sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    public void setSubTitleSize(int subTitleSize) {
        this.subTitleSize = subTitleSize;
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
    }

    /**
     * Returns the last value passed to setTitle or read from XML.
     */
    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
