/*
 * Lays out a row of code cells and moves focus between them as the user types or deletes, acting
 * as every cell's delete, text, focus and editor-action listener. setCodeNum must run first; it
 * builds the cells and tags each edit text with its index. focusIndex is set from those tags on
 * focus changes and is the state all handlers share. Typing advances from it and delete steps back
 * from it. Each text change also checks whether every cell is filled, and if so it notifies the
 * VerifyCodeListener.
 */
package com.autonavi.gxdtaojin.function.verifymobile.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceHelper;

/**
 * <p>
 * 多个验证码输入视图，依赖单个 {@link GTSingleVerifyCodeView }
 */
public class GTVerifyCodeInputView extends LinearLayout implements TextWatcher, View.OnFocusChangeListener,
        TextView.OnEditorActionListener, GTDetectDelEventEditText.DelEventListener {

    /**
     * Stays 0 until setCodeNum runs, so a new view shows no cells.
     */
    public int codeNum = 0;

    /**
     * A cell's position in this list equals the Integer tag set on its edit text, which is how
     * onDelete and onFocusChange map a view back to an index.
     */
    public List<GTDetectDelEventEditText> editTexts = new ArrayList<>();

    /**
     * 当前焦点项
     */
    public int focusIndex = -1;

    /**
     * 监听是否完成整个输入的回调
     */
    public VerifyCodeListener verifyCodeWatcher;

    public GTVerifyCodeInputView(Context context) {
        super(context);
        initView();
    }

    public GTVerifyCodeInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        setOrientation(HORIZONTAL);
    }


    /**
     * Clearing a cell fires afterTextChanged, which moves focus to the cell after focusIndex, so
     * each requestFocus after setText pulls focus back. With cells "1","2","" and focus on index
     * 2, delete finds index 2 empty, so it clears index 1 and focuses it. Returns true so the
     * press is consumed in every branch.
     */
    @Override
    public boolean onDelete(GTDetectDelEventEditText v) {
        int index = (int) v.getTag();
        if (v.getText().length() != 0) {
            v.setText("");
            v.requestFocus();
        } else {
            if (index != 0) {
                EditText previousTv = editTexts.get(index - 1);
                previousTv.setText("");
                previousTv.requestFocus();
            } else {
                v.requestFocus();
            }
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (focusIndex != codeNum - 1) {
            editTexts.get(focusIndex + 1).requestFocus();
        }
        checkAllFilled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void hideKeyboard() {
        // -1 means no cell has reported a focus change yet, so there is no cell to hide the
        // keyboard from.
        if (focusIndex != -1) {
            DeviceHelper.hideKeyboard(editTexts.get(focusIndex), getContext());
        }
    }

    public final void checkAllFilled() {
        // Returns at the first empty cell. With no cells at all the loop passes and onCodeComplete
        // fires.
        for (EditText editText : editTexts) {
            if (editText.getText().toString().isEmpty()) {
                return;
            }
        }
        if (verifyCodeWatcher != null) {
            verifyCodeWatcher.onCodeComplete();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        return super.onCreateInputConnection(editorInfo);
    }

    /**
     * On the last cell, with a watcher set, only onEditorDone runs. Otherwise focus advances one
     * cell. Returning false leaves the action to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (focusIndex == codeNum - 1) {
            if (verifyCodeWatcher != null) {
                verifyCodeWatcher.onEditorDone();
                return false;
            }
        }
        if (focusIndex < codeNum - 1) {
            editTexts.get(focusIndex + 1).requestFocus();
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on losing focus as well as gaining it, so focusIndex holds the tag of whichever
        // cell reported last.
        focusIndex = (int) v.getTag();
    }

    /**
     * Empty cells add nothing, so cells "1","","3" yield "13".
     */
    public String getVerifyCode() {
        StringBuilder codeBuilder = new StringBuilder();
        for (EditText editText : editTexts) {
            codeBuilder.append(editText.getText().toString());
        }
        return codeBuilder.toString();
    }

    /**
     * 设置验证码的长度
     *
     * @param codeNum 范围[0,Integer.MAX]
     */
    public void setCodeNum(int codeNum) {
        // 0 is accepted and leaves the row empty. Every call discards the existing cells along
        // with their text.
        if (codeNum < 0) {
            throw new IllegalArgumentException("codeNum must be positive.");
        }
        this.codeNum = codeNum;
        removeAllViews();
        editTexts.clear();
        for (int index = 0; index < this.codeNum; index++) {
            GTSingleVerifyCodeView codeView = new GTSingleVerifyCodeView(getContext());
            GTDetectDelEventEditText input = codeView.findViewById(R.id.input_edit);
            input.setDelListener(this);
            input.addTextChangedListener(this);
            input.setTag(index);
            input.setOnFocusChangeListener(this);
            input.setOnEditorActionListener(this);
            editTexts.add(input);
            // Only the last cell hides its separator, so none trails the row.
            if (index == this.codeNum - 1) {
                codeView.findViewById(R.id.separate_view).setVisibility(GONE);
            }
            addView(codeView);
        }
    }

    /**
     * Empties every cell, as after a code has been accepted.
     */
    public void reset() {
        // Each setText fires afterTextChanged, so focus may move forward from focusIndex while the
        // cells are cleared.
        for (EditText editText : editTexts) {
            editText.setText("");
        }
    }

    public void setVerifyCodeWatcher(VerifyCodeListener verifyCodeWatcher) {
        this.verifyCodeWatcher = verifyCodeWatcher;
    }

    public interface VerifyCodeListener {

        /**
         * 全部输入完后的操作
         */
        void onCodeComplete();

        /**
         * 键盘确定操作，焦点在最后一位时点击键盘确定会调用该接口
         */
        void onEditorDone();
    }
}
