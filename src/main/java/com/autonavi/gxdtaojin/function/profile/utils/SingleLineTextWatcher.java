/*
 * Turns the raw text, editor-action and focus callbacks of one single-line field into start,
 * change, finish and action events on a TextWatcherListener. One instance serves as the view's
 * text watcher, editor-action listener and focus listener, and these callbacks share flags.
 * editing is true only between beforeTextChanged and afterTextChanged, focused tracks focus, and
 * finishNotified holds back repeat finish events until the text changes again. A view holds only
 * one focus listener and one editor-action listener, so other handlers of those kinds are chained
 * through the setCustom methods.
 */
package com.autonavi.gxdtaojin.function.profile.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class SingleLineTextWatcher implements TextWatcher, TextView.OnEditorActionListener, View
        .OnFocusChangeListener {

    private static final String tag = SingleLineTextWatcher.class.getSimpleName();

    private boolean focused = false;
    private boolean editing = false;
    private boolean finishNotified = false;

    private TextWatcherListener listener = null;

    private View.OnFocusChangeListener focusChangeListener = null;
    private TextView.OnEditorActionListener editorActionListener = null;

    public SingleLineTextWatcher(TextWatcherListener listener) {
        this.listener = listener;
    }

    /**
     * Fires at most once per text change: finishNotified stays true until onTextChanged clears it,
     * so losing focus twice with no edit in between reports once. With no listener, the flag is
     * not set at all.
     */
    private void notifyFinishEdit(String value) {
        if (null == this.listener) {
            return;
        }
        if (this.finishNotified) {
            return;
        }

        this.finishNotified = true;
        this.listener.onFinishEdit(value);
    }

    private void notifyStartEdit() {
        if (null == this.listener) {
            return;
        }

        // Both flags are required, so this fires from beforeTextChanged while the field has focus.
        // When focus is gained, editing is false outside a text change, and nothing fires.
        if (!this.focused || !this.editing) {
            return;
        }

        this.listener.onStartEdit();
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.editing = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.editing = true;
        notifyStartEdit();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (null != this.editorActionListener) {
            this.editorActionListener.onEditorAction(v, actionId, event);
        }
        // Done and Next clear focus first. When this object is also the focus listener, the finish
        // is reported before the listener's onEditorAction. Returning true consumes the action,
        // and the custom listener's own return value is ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            v.clearFocus();

            if (null != this.listener) {
                this.listener.onEditorAction(actionId);
            }
            return true;
        } else {
            if (null != this.listener) {
                this.listener.onEditorAction(actionId);
            }
            return false;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (null != this.focusChangeListener) {
            this.focusChangeListener.onFocusChange(v, hasFocus);
        }
        if (this.focused) {
            notifyStartEdit();
        } else {
            if (v instanceof EditText) {
                notifyFinishEdit(((EditText) v).getText().toString());
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.finishNotified = false;
        if (null != listener) {
            this.listener.onTextChanging();
        }
    }

    public void setCustomEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void setCustomFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

}
