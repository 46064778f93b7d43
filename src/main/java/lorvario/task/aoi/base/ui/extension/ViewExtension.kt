/*
 * View helpers that attach a child sized to fill its parent and switch visibility, hiding views
 * with GONE so they also give up their layout space.
 */
package lorvario.task.aoi.base.ui.extension

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun ViewGroup.addViewAsMatchParent(view: View) {
    val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    this.addView(view, lp)
}

fun View.updateVisibilityByBool(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * 设置TextView是否VISIBLE的公共调用方法
 */
fun TextView.updateVisibilityByText(){
    // Null and empty text both count as empty, so the view leaves the layout.
    visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
}
