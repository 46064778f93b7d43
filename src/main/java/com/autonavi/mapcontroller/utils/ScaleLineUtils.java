/*
 * Turns a map scale value into a rounded scale-bar length in meters. The input is multiplied by a
 * factor, snapped to one of the SCALE_STEPS, and then either formatted as a 米/公里 label or divided
 * back by the input to give a bar width. The deprecated overloads use the fixed SCALE_FACTOR. The
 * View overloads take the factor from getMapZoomScale, which depends on screen density.
 */
package com.autonavi.mapcontroller.utils;

import android.view.View;

/**
 * 地图比例尺线段的Util
 */
public class ScaleLineUtils {
    /** 常规缩放级别 */
    private static final int[] SCALE_STEPS =
                    new int[]{5000000, 2000000, 1000000, 500000, 200000, 100000, 50000,
                                    30000, 20000,
                                    10000, 5000, 2000, 1000, 800, 500, 200, 100, 50, 25,
                                    10, 5};
    /** 地图缩放比率 */
    private static final int SCALE_FACTOR = 70;

    @Deprecated
    public static String getDesc(float scaleImg) {
        float scale = scaleImg * SCALE_FACTOR;

        String desc = "";
        int size = -1;
        // Snapping rules: a scale at or below 5 gives 5, and a scale at or above SCALE_STEPS[2]
        // (1000000) gives 1000000. Anything from 500000 up to 1000000 gives 500000, and everything
        // else goes to the nearest-step search below.
        if (scale <= SCALE_STEPS[SCALE_STEPS.length - 1]) {
            size = SCALE_STEPS[SCALE_STEPS.length - 1];
        } else if (scale >= SCALE_STEPS[2]) {
            size = SCALE_STEPS[2];
        } else if (! (scale >= SCALE_STEPS[3])) {
            // Here the scale lies strictly between 5 and 500000, so the first step it reaches has
            // index at least 4 and i - 1 is always a valid index.
            for ( int i = 0; i < SCALE_STEPS.length; i++ ) {
                if (scale >= SCALE_STEPS[i]) {
                    // Picks the closer neighbour, and ties go to the larger step. Example:
                    // scaleImg 10 gives scale 700, and the first step reached is 500 at i=14. The
                    // distances are 100 to 800 and 200 to 500, so size becomes 800.
                    size = (SCALE_STEPS[i - 1] - scale) > (scale - SCALE_STEPS[i]) ? SCALE_STEPS[i] :
                            SCALE_STEPS[i - 1];
                    break;
                }
            }
        } else {
            size = SCALE_STEPS[3];
        }

        // Whole kilometers are shown in 公里 via integer division, so 1000000 becomes "1000公里" and
        // 2000 becomes "2公里". Other sizes such as 800 or 25 stay in 米.
        if (size % 1000 == 0) {
            desc = (size / 1000) + "公里";
        } else {
            desc = size + "米";
        }

        return desc;
    }

    @Deprecated
    public static int getScaleWidth(float scaleImg) {
        float scale = scaleImg * SCALE_FACTOR;
        int size = -1;
        if (scale <= SCALE_STEPS[SCALE_STEPS.length - 1]) {
            size = SCALE_STEPS[SCALE_STEPS.length - 1];
        } else if (scale >= SCALE_STEPS[2]) {
            size = SCALE_STEPS[2];
        } else if (! (scale >= SCALE_STEPS[3])) {
            for ( int i = 0; i < SCALE_STEPS.length; i++ ) {
                if (scale >= SCALE_STEPS[i]) {
                    size = (SCALE_STEPS[i - 1] - scale) > (scale - SCALE_STEPS[i]) ? SCALE_STEPS[i] :
                            SCALE_STEPS[i - 1];
                    break;
                }
            }
        } else {
            size = SCALE_STEPS[3];
        }

        // The width is the snapped size divided by the raw input, e.g. 800 / 10 = 80. An input of
        // 0 makes the quotient infinite, which the int cast turns into Integer.MAX_VALUE.
        return (int) (size / scaleImg);
    }

    /**
     * 针对不同机型的正确ppi值
     */
    public static float getMapZoomScale(View view) {
        // A null view yields 100 without reading any display metrics.
        if (view == null) return 100;
        int dpiScale = 70;
        int dpi = view.getContext().getResources().getDisplayMetrics().densityDpi;
        // Measured sizes are only used for densityDpi up to 240. A view that has not been measured
        // reports 0, so it gets 120 in the 121–160 band and 70 in the 161–240 band.
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();

        if (dpi <= 120) {
            dpiScale = 100;
        } else if (dpi <= 160) {
            if (Math.max(w, h) <= 480) {
                dpiScale = 120;
            } else {
                dpiScale = 100;
            }
        } else if (dpi <= 240) {
            if (Math.min(w, h) >= 1000) {
                dpiScale = 60;
            } else {
                dpiScale = 70;
            }
        } else if (dpi <= 320) {
            dpiScale = 50;
        } else if (dpi <= 480) {
            dpiScale = 50;
        } else {
            dpiScale = 40;
        }

        return dpiScale;
    }

    /**
     * Uses the same snapping as the deprecated overload, but the multiplier comes from
     * getMapZoomScale. Example: a 480 dpi view gives 50, so scaleImg 10 yields scale 500, size 500
     * and width 50.
     */
    public static int getScaleWidth(float scaleImg, View view) {
        float scale = scaleImg * getMapZoomScale(view);
        int size = -1;
        if (scale <= SCALE_STEPS[SCALE_STEPS.length - 1]) {
            size = SCALE_STEPS[SCALE_STEPS.length - 1];
        } else if (scale >= SCALE_STEPS[2]) {
            size = SCALE_STEPS[2];
        } else if (! (scale >= SCALE_STEPS[3])) {
            for ( int i = 0; i < SCALE_STEPS.length; i++ ) {
                if (scale >= SCALE_STEPS[i]) {
                    size = (SCALE_STEPS[i - 1] - scale) > (scale - SCALE_STEPS[i]) ? SCALE_STEPS[i] :
                            SCALE_STEPS[i - 1];
                    break;
                }
            }
        } else {
            size = SCALE_STEPS[3];
        }

        return (int) (size / scaleImg);
    }

    /**
     * Label counterpart of the View-based getScaleWidth. Passing the same scaleImg and view to
     * both snaps to the same size.
     */
    public static String getDesc(float scaleImg, View view) {

        float scale = scaleImg * getMapZoomScale(view);
        String desc = "";
        int size = -1;
        if (scale <= SCALE_STEPS[SCALE_STEPS.length - 1]) {
            size = SCALE_STEPS[SCALE_STEPS.length - 1];
        } else if (scale >= SCALE_STEPS[2]) {
            size = SCALE_STEPS[2];
        } else if (! (scale >= SCALE_STEPS[3])) {
            for ( int i = 0; i < SCALE_STEPS.length; i++ ) {
                if (scale >= SCALE_STEPS[i]) {
                    size = (SCALE_STEPS[i - 1] - scale) > (scale - SCALE_STEPS[i]) ? SCALE_STEPS[i] :
                            SCALE_STEPS[i - 1];
                    break;
                }
            }
        } else {
            size = SCALE_STEPS[3];
        }

        if (size % 1000 == 0) {
            desc = (size / 1000) + "公里";
        } else {
            desc = size + "米";
        }

        return desc;
    }
}
