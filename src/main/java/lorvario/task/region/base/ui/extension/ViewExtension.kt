/*
 * Small View helpers for adding a child that fills its parent and for toggling visibility.
 */
package lorvario.task.region.base.ui.extension

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

//以 match_parent 宽高添加子 view
fun ViewGroup.addViewAsMatchParent(view: View) {
    this.addView(
        view,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    )
}

//根据传入的boolean值显示或隐藏当前view
fun View.updateVisibilityByBool(isVisible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

//根据传内容的为空与否显示或隐藏当前控件
fun TextView.updateVisibilityByText() {
    // Null text also counts as empty, so the view is hidden.
    this.visibility = if (TextUtils.isEmpty(this.text)) View.GONE else View.VISIBLE
}
