/*
 * Shows a titled text-entry section with an optional subtitle, a required marker, an error line
 * and a live character counter. XML attributes are read into fields, using defaults from
 * onSetDefaultAttribute as fallbacks, and onInitSubViews then applies them through the same public
 * setters that callers use. The counter label is rebuilt from charCount and maxCharCount each time
 * the edit text reports a change. A negative maxCharCount means there is no limit: the counter is
 * hidden and no length filter is installed.
 */
package com.autonavi.floor.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.EditEnabledView;
import unnamed.ResourceIds;
import unnamed.TextChangeWatcher;

public class SectionTextView extends GGCView implements EditEnabledView {

    private TextView titleTextView;
    private TextView subTitleTextView;
    private TextView charCountTextView;
    private TextView requiredTextView;
    private Group errorInfoGroup;
    private TextView errorInfoTextView;
    private AppCompatEditText editText;

    private String title;
    private String subTitle;
    /**
     * A value of -1 means unlimited; it is the default when the max_char_count attribute is
     * missing.
     */
    private int maxCharCount;
    /**
     * Holds the length reported by the most recent text change, and is reused by setMaxCharCount
     * when it redraws the label.
     */
    private int charCount;
    private boolean required;
    private String hintText;
    private boolean editEnabled;
    @ColorInt
    private int titleColor;
    @ColorInt
    private int editTextColor;
    private boolean errorInfoHidden;
    private String errorInfo;

    public SectionTextView(Context context) {
        super(context);
    }

    public SectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return ResourceIds.layout.layout_section_text_view;
    }

    @Override
    public void onSetDefaultAttribute() {
        super.onSetDefaultAttribute();

        titleColor = getContext().getResources().getColor(ResourceIds.color.md_black_normal_text);
        editTextColor = getContext().getResources().getColor(ResourceIds.color.md_black_secondary_text);
        editEnabled = true;
        // The -1 default must be set before onReadAttributeSet so that a missing attribute leaves
        // the field unlimited.
        maxCharCount = -1;
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attributeSet) {
        TypedArray array = getContext().obtainStyledAttributes(attributeSet, ResourceIds.styleable.SectionTextView);

        title = array.getString(ResourceIds.styleable.SectionTextView_title);
        subTitle = array.getString(ResourceIds.styleable.SectionTextView_sub_title);
        maxCharCount = array.getInt(ResourceIds.styleable.SectionTextView_max_char_count, maxCharCount);
        required = array.getBoolean(ResourceIds.styleable.SectionTextView_required, false);
        hintText = array.getString(ResourceIds.styleable.SectionTextView_hint_text);
        editEnabled = array.getBoolean(ResourceIds.styleable.SectionTextView_edit_enable, editEnabled);
        // Inverse of error_info_visible: if the attribute is missing, the error line starts out
        // hidden.
        errorInfoHidden = !array.getBoolean(ResourceIds.styleable.SectionTextView_error_info_visible, false);
        errorInfo = array.getString(ResourceIds.styleable.SectionTextView_error_info);
        titleColor = array.getColor(ResourceIds.styleable.SectionTextView_title_color, titleColor);
        editTextColor = array.getColor(ResourceIds.styleable.SectionTextView_edit_text_color, editTextColor);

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
        subTitleTextView = findViewById(ResourceIds.id.sub_title_text_view);
        charCountTextView = findViewById(ResourceIds.id.char_count_text_view);
        requiredTextView = findViewById(ResourceIds.id.required_text_view);
        errorInfoGroup = findViewById(ResourceIds.id.error_info_group);
        errorInfoTextView = findViewById(ResourceIds.id.error_info_text_view);
        editText = findViewById(ResourceIds.id.edit_text);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onInitSubViews() {

        setTitle(title);
        setTitleColor(titleColor);
        setSubTitle(subTitle);
        setMaxCharCount(maxCharCount);
        editText.clearFocus();
        setHintText(hintText);
        setEditTextColor(editTextColor);
        setMaxCharCount(maxCharCount);
        // This watcher is the only path that updates charCount as the user types, so it must stay
        // registered for the counter to follow edits.
        editText.addTextChangedListener(new TextChangeWatcher(editable -> updateCharCount(editable)));
        setRequired(required);
        setEditEnabled(editEnabled);
        setErrorInfoHidden(errorInfoHidden);
        // Runs last, so the error group ends up visible only if errorInfo is non-empty, overriding
        // the setErrorInfoHidden call just before it.
        setErrorInfo(errorInfo);
    }

    /**
     * The label has the form "count/max", for example 3 typed characters with a maximum of 20 give
     * "3/20".
     */
    private void updateCharCount(Editable editable) {
        charCount = editable.length();
        charCountTextView.setText(charCount + "/" + maxCharCount);
    }

    @Override
    public boolean isEditEnabled() {
        return editEnabled;
    }

    @Override
    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
        editText.setEnabled(editEnabled);
        // When editing is re-enabled, focusability is turned back on so the field can take focus
        // from touch input again.
        if (editEnabled) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            titleTextView.setTextColor(titleColor);
            editText.setTextColor(editTextColor);
        } else {
            @ColorInt int disableColor = getContext().getResources().getColor(ResourceIds.color.md_black_disable);
            titleTextView.setTextColor(disableColor);
            editText.setTextColor(disableColor);
        }
    }

    /**
     * Returns an empty string instead of null when the edit text has no Editable, so callers can
     * use the result without a null check.
     */
    public String getContains() {
        @Nullable Editable text = editText.getText();
        if (text == null) {
            return "";
        }
        return text.toString();
    }

    /**
     * Replacing the text notifies every registered TextWatcher, including the one that refreshes
     * the counter.
     */
    public void setContains(String contains) {
        editText.setText(contains);
    }

    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(this.title)) {
            titleTextView.setText(this.title);
        } else {
            titleTextView.setText("");
        }
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (!TextUtils.isEmpty(this.subTitle)) {
            subTitleTextView.setText(this.subTitle);
        } else {
            subTitleTextView.setText("");
        }
    }

    public void setRequired(boolean required) {
        this.required = required;
        requiredTextView.setVisibility(required ? VISIBLE : GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setMaxCharCount(int maxCharCount) {
        this.maxCharCount = maxCharCount;
        // A negative limit removes every input filter, including any set elsewhere, and hides the
        // counter.
        if (maxCharCount < 0) {
            charCountTextView.setVisibility(GONE);
            editText.setFilters(new InputFilter[0]);
            return;
        }
        // Replaces all existing filters with a single LengthFilter; a limit of 0 blocks all typing
        // and shows "0/0".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxCharCount)});
        charCountTextView.setVisibility(VISIBLE);
        charCountTextView.setText(charCount + "/" + this.maxCharCount);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        if (!TextUtils.isEmpty(this.hintText)) {
            editText.setHint(this.hintText);
        } else {
            editText.setHint("");
        }
    }

    public void setTitleColor(@ColorInt int color) {
        this.titleColor = color;
        this.titleTextView.setTextColor(this.titleColor);
    }

    public void setEditTextColor(@ColorInt int color) {
        this.editTextColor = color;
        this.editText.setTextColor(this.editTextColor);
    }

    /**
     * Every call adds another watcher and keeps the earlier ones, so registering the same callback
     * twice makes it run twice.
     */
    public void addTextChangeListener(TextChangeWatcher.Callback textChangeListener) {
        editText.addTextChangedListener(new TextChangeWatcher(textChangeListener));
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public void setErrorInfoHidden(boolean errorInfoHidden) {
        this.errorInfoHidden = errorInfoHidden;
        errorInfoGroup.setVisibility(errorInfoHidden ? GONE : VISIBLE);
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        errorInfoTextView.setText(errorInfo);
        setErrorInfoHidden(TextUtils.isEmpty(errorInfo));
    }
}
