/*
 * Builds a card row with a title, two radio buttons and an optional error line, and reports the
 * chosen button as index 0 or 1. Defaults from onSetDefaultAttribute serve as fallbacks when
 * onReadAttributeSet reads XML attributes, and the results are held in fields until onInitSubViews
 * pushes them into the child views found by onFindSubViews. The public setters change those child
 * views directly, so they need onFindSubViews to have run first. The title and radio text colors
 * are kept in fields so that setEditEnabled can restore them after showing the disabled color.
 */
package com.autonavi.floor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import unnamed.EditEnabledView;
import unnamed.ResourceIds;

public class GGCTwoRadioButtonCell extends GGCDividerCell implements EditEnabledView {

    private TextView titleTextView;
    private View topDividerView;
    private View bottomDividerView;
    private TextView errorInfoTextView;
    private Group errorInfoGroup;
    private RadioGroup radioGroup;
    private RadioButton radioButton1;
    private RadioButton radioButton2;

    /**
     * Values read from XML and held until onInitSubViews applies them to the child views.
     */
    private String title;
    private String errorInfo;
    private String radioButton1Text;
    private String radioButton2Text;
    /**
     * Stores the inverse of the error_info_visible attribute, so the error line is hidden when
     * that attribute is absent.
     */
    private boolean errorInfoHidden;
    private boolean editEnabled;
    @ColorInt
    private int titleColor;
    @ColorInt
    private int radioButtonTextColor;
    /**
     * Stored in pixels; the default is sp2px(17), and XML values come through
     * getDimensionPixelSize.
     */
    private int titleSize;

    /**
     * May be null, in which case selection changes are dropped silently.
     */
    private OnRadioButtonClickListener clickListener;

    public GGCTwoRadioButtonCell(Context context) {
        super(context);
    }

    public GGCTwoRadioButtonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGCTwoRadioButtonCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return ResourceIds.layout.layout_two_radio_button_cell;
    }

    @Override
    public void onSetDefaultAttribute() {
        super.onSetDefaultAttribute();

        // These defaults must be in place before onReadAttributeSet runs, because it passes them
        // as fallbacks for missing attributes.
        editEnabled = true;
        titleColor = getContext().getResources().getColor(ResourceIds.color.md_black_normal_text);
        radioButtonTextColor = getContext().getResources().getColor(ResourceIds.color.md_black_secondary_text);
        titleSize = sp2px(17);
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attributeSet) {
        super.onReadAttributeSet(attributeSet);

        TypedArray array = getContext().obtainStyledAttributes(attributeSet, ResourceIds.styleable.GGCTwoRadioButtonCell);
        title = array.getString(ResourceIds.styleable.GGCTwoRadioButtonCell_title);
        errorInfo = array.getString(ResourceIds.styleable.GGCTwoRadioButtonCell_error_info);
        editEnabled = array.getBoolean(ResourceIds.styleable.GGCTwoRadioButtonCell_edit_enable, editEnabled);
        radioButton1Text = array.getString(ResourceIds.styleable.GGCTwoRadioButtonCell_radio_button_1_text);
        radioButton2Text = array.getString(ResourceIds.styleable.GGCTwoRadioButtonCell_radio_button_2_text);
        errorInfoHidden = !array.getBoolean(ResourceIds.styleable.GGCTwoRadioButtonCell_error_info_visible, false);
        titleColor = array.getColor(ResourceIds.styleable.GGCTwoRadioButtonCell_title_color, titleColor);
        radioButtonTextColor = array.getColor(ResourceIds.styleable.GGCTwoRadioButtonCell_radio_button_text_color, radioButtonTextColor);
        titleSize = array.getDimensionPixelSize(ResourceIds.styleable.GGCTwoRadioButtonCell_title_text_size, titleSize);

        array.recycle();

    }

    @Override
    public void onInitSelf() {
        setBackgroundColor(Color.WHITE);
        setElevation(dip(1));
    }

    @Override
    public void onFindSubViews() {
        titleTextView = findViewById(ResourceIds.id.title_text_view);
        errorInfoTextView = findViewById(ResourceIds.id.error_info_text_view);
        errorInfoGroup = findViewById(ResourceIds.id.error_info_group);
        radioGroup = findViewById(ResourceIds.id.radio_group);
        radioButton1 = findViewById(ResourceIds.id.radio_button_1);
        radioButton2 = findViewById(ResourceIds.id.radio_button_2);
        topDividerView = findViewById(ResourceIds.id.top_divider_view);
        bottomDividerView = findViewById(ResourceIds.id.bottom_divider_view);
    }

    @Override
    public void onInitSubViews() {
        super.onInitSubViews();

        // setErrorInfo runs after setErrorInfoHidden and hides or shows the error group again
        // based on whether errorInfo is empty, so in practice the visibility follows the error
        // text.
        setTitle(title);
        setTitleColor(titleColor);
        setTitleSize(titleSize);
        setErrorInfoHidden(errorInfoHidden);
        setErrorInfo(errorInfo);
        setRadioButtonTexts(radioButton1Text, radioButton2Text);
        setRadioButtonTextColor(radioButtonTextColor);
        // Runs after the color setters so that, when editing is disabled, the disable color
        // replaces the colors just applied.
        setEditEnabled(editEnabled);

        // The listener is only attached after the initial state is applied, so setting up the
        // views does not fire onSelected.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioGroupChecked(group, checkedId));
    }

    // Reports 0 for the first radio button and 1 for any other checked id.
    private void onRadioGroupChecked(RadioGroup group, int checkedId) {
        if (clickListener == null) {
            return;
        }
        clickListener.onSelected(checkedId == ResourceIds.id.radio_button_1 ? 0 : 1);
    }

    @Override
    @Nullable
    protected View getTopDivider() {
        return topDividerView;
    }

    @Override
    @Nullable
    protected View getBottomDivider() {
        return bottomDividerView;
    }

    @Override
    public boolean isEditEnabled() {
        return editEnabled;
    }

    @Override
    public void setEditEnabled(boolean editEnabled) {
        // The group and both buttons are disabled together so that neither button can be tapped
        // while editing is off.
        this.editEnabled = editEnabled;
        radioGroup.setEnabled(editEnabled);
        radioButton1.setEnabled(editEnabled);
        radioButton2.setEnabled(editEnabled);
        // The stored colors are reapplied on enable, so a color set while the cell was disabled
        // becomes visible only at that point.
        if (editEnabled) {
            titleTextView.setTextColor(titleColor);
            radioButton1.setTextColor(radioButtonTextColor);
            radioButton2.setTextColor(radioButtonTextColor);
        } else {
            @ColorInt int disableColor = getContext().getResources().getColor(ResourceIds.color.md_black_disable);
            titleTextView.setTextColor(disableColor);
            radioButton1.setTextColor(disableColor);
            radioButton2.setTextColor(disableColor);
        }
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setErrorInfoHidden(boolean errorInfoHidden) {
        errorInfoGroup.setVisibility(errorInfoHidden ? GONE : VISIBLE);
    }

    /**
     * An empty or null text hides the error group, and any non-empty text shows it, whatever was
     * set earlier through setErrorInfoHidden.
     */
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        errorInfoTextView.setText(errorInfo);
        setErrorInfoHidden(TextUtils.isEmpty(errorInfo));
    }

    public void setRadioButtonTexts(String radioButton1Text, String radioButton2Text) {
        radioButton1.setText(radioButton1Text);
        radioButton2.setText(radioButton2Text);
    }

    /**
     * Because the button sits inside the RadioGroup, checking it also unchecks the second button
     * and fires onRadioGroupChecked, which reports index 0.
     */
    public void setFirstRadioButtonChecked(boolean checked) {
        radioButton1.setChecked(checked);
    }

    public boolean isFirstRadioButtonChecked() {
        return radioButton1.isChecked();
    }

    public void setOnRadioButtonClickListener(OnRadioButtonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * When neither button is checked, the result is still 1, because only the first button is
     * tested.
     */
    public int getCheckedButtonIndex() {
        return isFirstRadioButtonChecked() ? 0 : 1;
    }

    public void setTitleColor(@ColorInt int color) {
        this.titleColor = color;
        this.titleTextView.setTextColor(color);
    }

    public void setRadioButtonTextColor(@ColorInt int color) {
        this.radioButtonTextColor = color;
        this.radioButton1.setTextColor(color);
        this.radioButton2.setTextColor(color);
    }

    public void checkFirstRadioButton() {
        radioButton1.setChecked(true);
        radioButton2.setChecked(false);
    }

    public void checkSecondRadioButton() {
        // The second button is checked first, and the group clears the first button at that
        // moment, so the later setChecked(false) call makes no further change; the listener
        // receives index 1.
        radioButton2.setChecked(true);
        radioButton1.setChecked(false);
    }

    /**
     * Value is in pixels, not sp, e.g. the sp2px(17) default.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    public interface OnRadioButtonClickListener {
        void onSelected(int index);
    }

}
