/*
 * A white toolbar with a title, an optional back button with a configurable image, an optional
 * vertical divider and a subtitle that is hidden when empty. Attributes are read into fields, the
 * child views are looked up from layout_ggc_tool_bar, and onInitSubViews applies the stored values
 * to those views. setTitle checks that its view exists before using it. setSubTitle and
 * setOnBackClickListener use their views directly, so onFindSubViews must have run before they are
 * called.
 */
package com.autonavi.floor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.R;

public class GGCToolbar extends GGCView {
    private TextView titleView;
    private ImageView backImageView;
    private TextView subTitleView;
    private View verticalDividerView;

    private String title;
    private String subTitle;
    @DrawableRes
    private int backImageRes;
    private boolean showBackButton;
    private boolean verticalDividerVisible;

    public GGCToolbar(Context context) {
        super(context);
    }

    public GGCToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGCToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutID() {
        return R.layout.layout_ggc_tool_bar;
    }

    @Override
    public void onReadAttributeSet(@NonNull AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GGCToolbar);
        title = array.getString(R.styleable.GGCToolbar_title);
        subTitle = array.getString(R.styleable.GGCToolbar_sub_title);
        // Defaults: back_black image, back button shown, vertical divider hidden.
        backImageRes = array.getResourceId(R.styleable.GGCToolbar_back_image, R.drawable.back_black);
        showBackButton = array.getBoolean(R.styleable.GGCToolbar_show_back_button, true);
        verticalDividerVisible = array.getBoolean(R.styleable.GGCToolbar_vertical_divider_visible, false);
        array.recycle();
    }

    @Override
    public void onInitSelf() {
        setElevation(dip(3));
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onFindSubViews() {
        titleView = findViewById(R.id.title_text_view);
        backImageView = findViewById(R.id.mBackImageView);
        subTitleView = findViewById(R.id.sub_title_text_view);
        verticalDividerView = findViewById(R.id.vertical_divider_view);
    }

    @Override
    public void onInitSubViews() {
        titleView.setText(title);
        if (showBackButton) {
            backImageView.setVisibility(VISIBLE);
            // The back image resource is set only when the button is shown.
            backImageView.setImageResource(backImageRes);
            verticalDividerView.setVisibility(VISIBLE);
        } else {
            backImageView.setVisibility(GONE);
            verticalDividerView.setVisibility(GONE);
        }
        verticalDividerView.setVisibility(verticalDividerVisible ? VISIBLE : GONE);
        setSubTitle(subTitle);
    }

    /**
     * The listener is attached to the back image even while that image is hidden.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        backImageView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * A null or empty subtitle sets the view to GONE and leaves its text unchanged; any other
     * value shows the view with the new text.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (TextUtils.isEmpty(this.subTitle)) {
            subTitleView.setVisibility(GONE);
        } else {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(this.subTitle);
        }
    }
}
