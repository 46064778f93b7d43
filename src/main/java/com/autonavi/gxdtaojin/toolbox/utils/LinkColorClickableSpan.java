/*
 * A ClickableSpan whose subclass supplies onClick. updateDrawState keeps the default link styling
 * and, when a color has been set, replaces its text color.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * 带颜色的可点击文字
 */

public abstract class LinkColorClickableSpan extends ClickableSpan {


    private int mColor;

    public int getmColor() {
        return mColor;
    }

    public void setmColor(@ColorInt int color) {
        this.mColor = color;
    }

    @Override
    public abstract void onClick(@NonNull View widget);


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // 0 means no color was set, so fully transparent black can't be chosen.
        if (mColor != 0) {
            ds.setColor(mColor);
        }
    }
}
