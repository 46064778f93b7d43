package lorvario.task.overview.view

import android.view.View
import android.view.ViewGroup

// Tells whether this group gives its children MarginLayoutParams, probing with a temporary child if it has none.
fun ViewGroup.isMarginLayout(): Boolean {
    var containsMarginLayout = false
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if ((child.layoutParams != null)
                && (child.layoutParams is ViewGroup.MarginLayoutParams)) {
            containsMarginLayout = true
            break
        }
    }
    // With no margin-aware child, or no children at all, a blank View is added so addView gives it
    // the group's default params, then removed.
    if (!containsMarginLayout) {
        val newChild = View(context)
        addView(newChild)
        containsMarginLayout = newChild.layoutParams != null && newChild.layoutParams is ViewGroup.MarginLayoutParams
        removeView(newChild)
    }
    return containsMarginLayout
}
