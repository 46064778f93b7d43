/*
 * A text view used as a filter button; setChecked maps straight onto the view's selected state,
 * which its drawables can react to.
 */
package lorvario.task.overview.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 筛选按钮：选中状态表示当前设置了筛选项。
 */
class FilterButton : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }
}
