/*
 * Caps a view's measured height or width with a tagged measured-size listener: a cap of 200 turns
 * a measured 300 into 200 and leaves 150 alone. Because each tag is fixed, a repeat call replaces
 * the earlier cap.
 */
package me.prinefen.lib.widgets.extensions

import android.view.View
import me.prinefen.lib.widgets.interfaces.IMeasuredListenerOwner
import me.prinefen.lib.widgets.interfaces.IMeasuredSizeHolder

fun <T> T.setMaxHeight(max: Int)
        where T : View, T : IMeasuredSizeHolder, T : IMeasuredListenerOwner<T> {
    addMeasuredListener("setMaxHeight") {
        if (it.getMeasuredHeight() > max)
            setMeasuredHeight(max)
    }
}

fun <T> T.setMaxWidth(max: Int)
        where T : View, T : IMeasuredSizeHolder, T : IMeasuredListenerOwner<T> {
        addMeasuredListener("setMaxWidth") {
            if (it.getMeasuredWidth() > max)
                setMeasuredWidth(max)
        }
}
