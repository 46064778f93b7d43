/*
 * View helpers for the community screens: add a child that fills its parent, set VISIBLE or GONE
 * from a flag or from whether a TextView has text, and convert dp to px.
 */
package lorvario.task.community.base.ui.extension

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

internal fun ViewGroup.addViewAsMatchParent(view: View) {
    addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

internal inline fun View.updateVisibilityByBool(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

internal inline fun TextView.updateVisibilityByText() {
    // Null or zero-length text hides the view, but text made only of spaces keeps it shown.
    visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
}

/**
 * dp to px for the given context, rounded to the nearest pixel.
 */
internal fun dip(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Without this name, this extension and the top-level dip(Context, Int) would compile to the same
 * JVM static signature and clash.
 */
@JvmName("contextDip")
internal fun Context.dip(dp: Int): Int = dip(this, dp)

internal fun Context.dip(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
