/*
 * Updates the judge page's prompt with the current length of its description text after every
 * change.
 */
package com.autonavi.gxdtaojin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 判对判错页的文字描述：提示已输入的字数
 */
public class WordsTextWatcher implements TextWatcher {

    public final CPPhotoTransitActivity outerActivity;

    public WordsTextWatcher(CPPhotoTransitActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    /**
     * Only the final text matters, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.length() counts the whole text in UTF-16 units, so twelve typed Chinese characters
        // show 已输入12字.
        outerActivity.promptText.setText("已输入" + s.length() + "字");
    }
}
