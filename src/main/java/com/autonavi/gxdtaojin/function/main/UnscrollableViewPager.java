/*
 * Turns off swiping by making both touch hooks return false; pages still change through
 * setCurrentItem, and touches stay with the page views.
 */
package com.autonavi.gxdtaojin.function.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through code (the tabs), never by swiping.
 */
public class UnscrollableViewPager extends ViewPager {

    public UnscrollableViewPager(Context context) {
        super(context);
    }

    public UnscrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False leaves every gesture to the child views, so a horizontal drag is never taken over.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False reports the event unhandled, so the pager's own drag handling never runs.
        return false;
    }
}
