/*
 * One code cell. It inflates its layout into itself and keeps the edit text found there, so a
 * touch anywhere in the cell focuses that edit text and toggles the soft keyboard.
 */
package com.autonavi.gxdtaojin.function.verifymobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

/**
 * 单个验证码输入视图
 *
 */
public class GTSingleVerifyCodeView extends LinearLayout {

    public GTDetectDelEventEditText inputEdit;

    public InputMethodManager inputMethodManager = null;

    public GTSingleVerifyCodeView(Context context) {
        super(context);
        initView();
    }

    public GTSingleVerifyCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        View.inflate(getContext(), R.layout.view_verify_code_input, this);
        inputEdit = findViewById(R.id.input_edit);
        // If this is null, touches get only the default LinearLayout handling.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN acts, so one tap toggles the keyboard once rather than once per move or
        // up event.
        if (inputMethodManager != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            inputEdit.requestFocus();
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(motionEvent);
    }
}
