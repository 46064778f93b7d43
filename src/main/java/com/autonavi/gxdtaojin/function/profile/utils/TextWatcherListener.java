/*
 * Callbacks that SingleLineTextWatcher raises for one edited text field.
 */
package com.autonavi.gxdtaojin.function.profile.utils;

public interface TextWatcherListener {
    public void onStartEdit();
    public void onFinishEdit(String value);
    public void onEditorAction(int actionId);
    public void onTextChanging();
}
