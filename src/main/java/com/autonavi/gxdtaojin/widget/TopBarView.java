/*
 * Top title bar with a back button, a title, and a right-hand slot that can hold text and an icon.
 * onBeforeInit looks up the four child views and wires their clicks. parseAttributes and the
 * public setters write into those views, so they need onBeforeInit to have run first. A back tap
 * goes to the hosting Activity's onBackPressed, while a tap on either right-hand view goes to the
 * single rightClickListener field.
 */
package com.autonavi.gxdtaojin.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.widget.GGCView;

import unnamed.ClickUtil;
import unnamed.StringResources;

/**
 * 顶部标题栏.
 */

public class TopBarView extends GGCView {

    /**
     * These stay null until onBeforeInit assigns them, and every setter below dereferences them.
     */
    public View backView;
    public TextView titleView;
    public ImageView rightIconView;
    public TextView rightTextView;

    /**
     * Both right-hand views share this listener; while it is null, taps on them do nothing.
     */
    @Nullable
    public View.OnClickListener rightClickListener;

    public TopBarView(Context context) {
        super(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only an Activity context receives the back press; with any other context the tap does
     * nothing.
     */
    private void navigateBack() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return StringResources.layout.view_top_bar;
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
        // Both strings are copied out before recycle, so the setters can run after the TypedArray
        // is released; an attribute missing from XML comes back as null.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StringResources.styleable.TopBarView);
        String title = a.getString(StringResources.styleable.TopBarView_title);
        String rightText = a.getString(StringResources.styleable.TopBarView_right_text);
        a.recycle();

        setTitle(title);
        setRightText(rightText);
    }

    @Override
    public void onBeforeInit() {
        backView = findViewById(StringResources.id.view_back);
        titleView = findViewById(StringResources.id.tv_title);
        rightIconView = findViewById(StringResources.id.iv_right_icon);
        rightTextView = findViewById(StringResources.id.tv_right);
        // Clicks are wired here while views are looked up, leaving initListeners empty.
        backView.setOnClickListener(this::onBackClick);
        rightIconView.setOnClickListener(this::onRightIconClick);
        rightTextView.setOnClickListener(this::onRightTextClick);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    private void onBackClick(View view) {
        // A tap that ClickUtil reports as coming too soon after the last one is dropped, so a
        // double tap does not trigger back twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        navigateBack();
    }

    private void onRightIconClick(View view) {
        // The field is copied to a local first, so the null check and the call see the same
        // listener; the listener receives the whole bar, not the tapped child.
        View.OnClickListener listener = rightClickListener;
        if (listener != null) {
            listener.onClick(this);
        }
    }

    private void onRightTextClick(View view) {
        View.OnClickListener listener = rightClickListener;
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public void setTitle(@NonNull String title) {
        titleView.setText(title);
    }

    public void setRightText(@NonNull String text) {
        // isEmpty is true for both null and "", so an absent XML attribute hides the text view
        // instead of showing it empty.
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(GONE);
        } else {
            rightTextView.setText(text);
            rightTextView.setVisibility(VISIBLE);
        }
    }

    public void setRightIcon(@NonNull String name) {
        // The value -1 marks an unknown name, and only "location" maps to a drawable; for example,
        // setRightIcon("share") returns without touching the icon's image or visibility.
        int resId = -1;
        switch (name) {
            case "location":
                resId = StringResources.drawable.ic_location;
                break;
        }

        if (resId == -1) {
            return;
        }

        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(VISIBLE);
    }

    /**
     * This replaces any earlier listener, and the same one serves both the icon and the text.
     */
    public void setRightOnClickListener(@NonNull View.OnClickListener listener) {
        this.rightClickListener = listener;
    }
}
