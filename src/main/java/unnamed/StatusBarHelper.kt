/*
 * Finds the status bar height in pixels from the platform dimension, falling back to 24 dp scaled
 * by screen density.
 */
package unnamed

import android.content.res.Resources

/**
 * 状态栏高度查询。
 */
object StatusBarHelper {

    /* ---------- 获取状态栏高度 ---------- */
    fun getStatusBarHeight(resources: Resources): Int {
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (resId > 0) resources.getDimensionPixelSize(resId) else null
        // A missing resource or a zero size uses the fallback. At density 2.75 the fallback is 66
        // px, truncated toward zero.
        return if (height != null && height != 0) height
            else (24 * resources.displayMetrics.density).toInt()         // fallback ≈ 24 dp
    }

}
