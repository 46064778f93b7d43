/*
 * Returns a new area comparator on each call.
 */
package com.cyrivik.procamrealib.util;

import android.util.Size;

import java.util.Comparator;

/**
 * 尺寸按面积从小到大排序。
 */
public class CompareUtil {

    public static Comparator<Size> getSizeComparator() {
        return new Comparator<Size>() {
            @Override
            public int compare(Size lhs, Size rhs) {
                // Long products avoid int overflow in both the areas and their difference; equal
                // areas, such as 4x3 and 3x4, compare as 0.
                return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
            }
        };
    }
}
