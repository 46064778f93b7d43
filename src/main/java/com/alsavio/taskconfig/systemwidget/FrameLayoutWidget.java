/*
 * A FrameLayout that can sit in a configured page as a ConfigWidget. It accepts every property key
 * and ignores all of them, so it serves only as a plain container.
 */
package com.alsavio.taskconfig.systemwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ConfigWidget;

public class FrameLayoutWidget extends FrameLayout implements ConfigWidget {
    public FrameLayoutWidget(@NonNull Context context) {
        super(context);
    }

    public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayoutWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every key and value is accepted and dropped, so configuration never changes this layout.
     */
    @Override
    public void setProperty(@NonNull String key, @NonNull String value) {

    }
}
