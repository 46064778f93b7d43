package com.autonavi.gxdtaojin.function.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable photos: a multi-touch gesture on a page can leave ViewPager with a
 * pointer index that no longer exists, and the IllegalArgumentException that follows is dropped
 * here instead of crashing the viewer.
 */
public class GTPhotoViewFixedViewPager extends ViewPager {

    public GTPhotoViewFixedViewPager(Context context) {
        super(context);
    }

    public GTPhotoViewFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
