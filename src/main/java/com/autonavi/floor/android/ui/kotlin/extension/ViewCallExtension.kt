package com.autonavi.floor.android.ui.kotlin.extension

import android.view.View
import android.view.ViewGroup

/*
 * Call-style forms of the view helpers, for screens that write view.setVisible(x) or
 * view.getBottomMargin() rather than using the properties.
 */

/** true shows the view, false removes it from layout (GONE). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The bottom margin in pixels, 0 when the view has no margin layout params. */
fun View.getBottomMargin(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

fun View.setBottomMargin(margin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.bottomMargin = margin
        layoutParams = it
    }
}
