/*
 * Converts a touch point on a preview view into a square focus area in Camera1's -1000..1000
 * coordinate space.
 */
package com.cyrivik.procamrealib.camera.camera1.utils;

import android.graphics.Rect;

/**
 * 预览上的触点换算到 Camera1 对焦区域的坐标系（-1000..1000）。
 */
public class AxesTransUtils {

    /** 对焦区域边长（对焦坐标系内） */
    private static final int FOCUS_AREA_SIZE = 200;

    /**
     * With a width of 1000, x=500 gives centerX 0 and left/right -100..100; at x=1000, left is 900
     * and right clamps to 1000, so areas at the right or bottom edge come out narrower.
     */
    public static Rect axeTransScreenToFocus(float x, float y, int viewWidth, int viewHeight) {
        int centerX = (int) (x / viewWidth * 2000 - 1000);
        int centerY = (int) (y / viewHeight * 2000 - 1000);
        int half = FOCUS_AREA_SIZE / 2;
        int left = clamp(centerX - half);
        int top = clamp(centerY - half);
        return new Rect(left, top, clamp(left + FOCUS_AREA_SIZE), clamp(top + FOCUS_AREA_SIZE));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }
}
