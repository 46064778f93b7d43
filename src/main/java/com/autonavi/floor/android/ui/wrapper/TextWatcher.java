/*
 * Adapts android.text.TextWatcher to two optional single-method callbacks, so callers can use
 * lambdas. beforeTextChanged is never forwarded, and onTextChanged passes on only the text,
 * dropping start, before and count.
 */
package com.autonavi.floor.android.ui.wrapper;

import android.text.Editable;

public class TextWatcher implements android.text.TextWatcher {

    private IAfterTextChanged afterTextChangedCallback;

    private IOnTextChanged onTextChangedCallback;

    /**
     * With neither callback set, every event is ignored.
     */
    public TextWatcher() {

    }

    public TextWatcher(IAfterTextChanged afterTextChangedCallback) {
        this.afterTextChangedCallback = afterTextChangedCallback;
    }

    public TextWatcher(IAfterTextChanged afterTextChangedCallback, IOnTextChanged onTextChangedCallback) {
        this.afterTextChangedCallback = afterTextChangedCallback;
        this.onTextChangedCallback = onTextChangedCallback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (onTextChangedCallback != null) {
            onTextChangedCallback.onTextChanged(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (afterTextChangedCallback != null) {
            afterTextChangedCallback.afterTextChanged(s);
        }
    }

    public interface IAfterTextChanged {
        public void afterTextChanged(Editable s);
    }

    public interface IOnTextChanged {
        public void onTextChanged(CharSequence s);
    }
}
