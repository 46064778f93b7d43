/*
 * A ScrollView that passes each scroll-position change on to one optional listener, giving it only
 * the new horizontal and vertical offsets.
 */
package com.autonavi.gxdtaojin.function.myprofile.privilege.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

/**
 * 带有滑动监听的scrollview
 */
public class CPScrollViewWithScrollListen extends ScrollView {


    /**
     * At most one listener is held: setting a new one replaces the old, and null stops the
     * forwarding.
     */
    private OnScrollChangeListener scrollListener = null;


    public CPScrollViewWithScrollListen(Context context) {
        super(context);
    }

    public CPScrollViewWithScrollListen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPScrollViewWithScrollListen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {

        // The superclass runs first so its own scroll handling completes before the listener is
        // told. With no listener, this override does nothing more.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t);
    }


    public void setScrollChangeListener(@Nullable OnScrollChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
