/*
 * Orders sizes by width, then by height, ascending, returning 0 only for equal dimensions;
 * 1280x720 sorts before 1280x960, and both sort before 1920x1080.
 */
package com.autonavi.collection.camera.support.kotlin.ext

import android.util.Size

import java.util.Comparator

object SizeComparator : Comparator<Size> {
    override fun compare(o1: Size, o2: Size): Int {
        if (o1.width == o2.width && o1.height == o2.height) {
            return 0
        }
        return if (o1.width > o2.width) {
            1
        } else if (o1.width < o2.width) {
            -1
        } else if (o1.height > o2.height) {
            1
        } else {
            -1
        }
    }

}
