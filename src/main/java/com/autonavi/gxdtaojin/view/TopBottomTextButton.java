/*
 * A compound view that shows two text labels from a layout resource. The label views are looked up
 * in onBeforeInit, and optional texts for them come from XML attributes in parseAttributes. Both
 * setters write straight to those TextViews, so they only work once the views have been found.
 */
package com.autonavi.gxdtaojin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.GGCView;

public class TopBottomTextButton extends GGCView {
    public TextView topTextView;
    public TextView bottomTextView;

    public TopBottomTextButton(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_btn_top_bottom;
    }

    @Override
    public void onBeforeInit() {
        topTextView = findViewById(R.id.tv_top_button);
        bottomTextView = findViewById(R.id.tv_bottom_button);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
        // Reads the TopBottomTextButton styleable array: index 1 becomes the top label and index 0
        // the bottom label. The array is recycled before the texts are applied because the strings
        // have already been copied out.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TopBottomTextButton);
        String topText = typedArray.getString(1);
        String bottomText = typedArray.getString(0);
        typedArray.recycle();
        // An absent or empty attribute leaves the label with whatever text the layout resource
        // gave it.
        if (!TextUtils.isEmpty(topText)) {
            setTopText(topText);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            setBottomText(bottomText);
        }
    }

    /**
     * Requires onBeforeInit to have found the views; before that the field is null.
     */
    public void setBottomText(@Nullable String bottomText) {
        bottomTextView.setText(bottomText);
    }

    public void setTopText(@Nullable String topText) {
        topTextView.setText(topText);
    }

    public TopBottomTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBottomTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
