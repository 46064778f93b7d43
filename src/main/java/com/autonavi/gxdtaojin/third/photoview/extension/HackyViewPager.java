/*
 * Pager used by the image preview. When the base pager's touch interception throws either of two
 * exceptions, it logs the error and reports that it did not intercept.
 */
package com.autonavi.gxdtaojin.third.photoview.extension;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.Logger6;

/**
 * ViewPager that logs and ignores IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown while intercepting touch events.
 */

public class HackyViewPager extends ViewPager {
    public static final String TAG = "HackyViewPager";

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger6.error(TAG, "hacky viewpager error1");
            // Returning false leaves the event with the child page, so the gesture goes on instead
            // of the exception escaping the touch dispatch.
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger6.error(TAG, "hacky viewpager error2");
            return false;
        }
    }

}
