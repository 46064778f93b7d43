/*
 * A layout-backed view with one action element that forwards taps to a listener supplied by the
 * caller, dropping rapid repeat taps.
 */
package com.autonavi.gxdtaojin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.alsavio.basic.widget.GGCView;

import unnamed.ClickUtil;
import com.autonavi.gxdtaojin.R;

public class DefaultView extends GGCView {

    public View actionView;
    public View.OnClickListener confirmClickListener;

    /**
     * Taps that ClickUtil reports as a fast repeat are ignored; with no listener set, a tap does
     * nothing.
     */
    private void onActionClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (confirmClickListener != null) {
            confirmClickListener.onClick(v);
        }
    }

    /**
     * Can be set before or after the view is built, because the click handler reads the field at
     * tap time.
     */
    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public DefaultView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_default;
    }

    @Override
    public void onBeforeInit() {
        actionView = findViewById(R.id.tv_tips_action);
        // The private handler sits between the view and the caller's listener so the repeat-tap
        // check applies to every listener.
        actionView.setOnClickListener(this::onActionClick);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {

    }

    public DefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
