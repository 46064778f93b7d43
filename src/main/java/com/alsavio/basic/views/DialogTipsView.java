/*
 * A tip bubble built on GGCView. getLayoutId supplies the layout, and onBeforeInit finds the close
 * button and the text view. parseAttributes reads the text, whether to show the close button, and
 * the arrow side. The setters it calls use closeButton and tipsView, so onBeforeInit must have run
 * before it. dismiss hides the view and then tells the registered DismissListener.
 */
package com.alsavio.basic.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.widget.GGCView;

import unnamed.R;

public class DialogTipsView extends GGCView {
    @Nullable
    public OnClickListener closeClickListener;

    public View closeButton;

    public TextView tipsView;

    public DialogTipsView(Context context) {
        super(context);
    }

    public DialogTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clicking close only hides the view through dismiss, which also notifies the listener.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain btn_close, tv_tips, bg_view_info_top and bg_view_info_bottom,
        // because the methods below look up each of these ids.
        return R.layout.view_tips_dialog;
    }

    @Override
    public void onBeforeInit() {
        closeButton = findViewById(R.id.btn_close);
        tipsView = findViewById(R.id.tv_tips);
    }

    @Override
    public void parseAttributes(@NonNull AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.DialogTipsView);
        setTipsText(ta.getString(R.styleable.DialogTipsView_android_text));
        setShowCloseIcon(ta.getBoolean(R.styleable.DialogTipsView_showClose, false));
        // The default of 2 takes the bottom-arrow branch in setArrowPosition.
        setArrowPosition(ta.getInt(R.styleable.DialogTipsView_arrowPos, 2));
        ta.recycle();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    public DismissListener dismissListener;
    public interface DismissListener {
        void dismiss();
    }

    /**
     * The view is hidden first, and the listener is called only when one has been set.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (dismissListener != null) {
            dismissListener.dismiss();
        }
    }

    public void setArrowPosition(int pos) {
        // A value of 1 shows the top background and any other value shows the bottom one. It only
        // ever makes a background visible and never hides the other.
        if (pos != 1) {
            findViewById(R.id.bg_view_info_bottom).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.bg_view_info_top).setVisibility(VISIBLE);
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setShowCloseIcon(boolean show) {
        if (show) {
            closeButton.setVisibility(VISIBLE);
            // The click handler is attached only when the button is shown. Hiding the button
            // leaves the earlier handler in place but makes the button GONE.
            closeButton.setOnClickListener(v -> onCloseClicked(v));
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    public void setTipsText(String text) {
        tipsView.setText(text);
    }
}
