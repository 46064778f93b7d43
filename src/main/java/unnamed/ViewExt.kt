/*
 * Small helpers for view layout and visibility.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * 有一点扩展函数就好了
 *
 */
fun ViewGroup.addFullSize(view: View) =
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

/**
 * Hides with GONE, so a hidden view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Null or zero-length text hides the view; text of only spaces stays visible.
 */
fun TextView.setVisibleIfNotEmpty() {
    visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
}
