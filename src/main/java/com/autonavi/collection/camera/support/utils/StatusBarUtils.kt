/*
 * Reads the platform status_bar_height dimension. If that resource is missing or resolves to zero,
 * it falls back to 24 dp converted with the screen density.
 */
package com.autonavi.collection.camera.support.utils

import android.content.res.Resources

object StatusBarUtils {
    fun getStatusBarHeight(resources: Resources): Int {
        return resources.getIdentifier("status_bar_height", "dimen", "android")
                .takeIf { it > 0 }?.let(resources::getDimensionPixelSize)
                ?.takeIf { it != 0 }
                ?: (resources.displayMetrics.density * 24).toInt()
    }
}
