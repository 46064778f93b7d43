/*
 * A side filter entry that shows an icon and a title from a Bundle and switches between the normal
 * and checked icon. markChecked and cancelChecked record the state and redraw only if a bundle is
 * already set. updateUiWithBundle stores the bundle and draws it using the state at call time, so
 * either order of calls ends with a matching look.
 */
package lorvario.task.overview.view

import android.content.Context
import android.util.AttributeSet
import com.autonavi.floor.android.ui.kotlin.extension.isTrue
import com.autonavi.floor.android.ui.widget.kotlin.GGCView
import kotlinx.android.synthetic.main.task_overview_filter_item_view.view.*
import lorvario.task.overview.R

/**
 * 侧边筛选控件
 */
class FilterItemView : GGCView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 按钮控件图标
     */
    data class Bundle(
        val title: String,
        val normalIcon: Int,
        val checkedIcon: Int
    )

    /**
     * 当前已选中
     */
    private var checked: Boolean? = null

    /**
     * 当前使用的数据
     */
    var bundle: Bundle? = null

    /**
     * Before any bundle is set, this only records the state; the next updateUiWithBundle shows it.
     */
    fun markChecked() {
        checked = true
        bundle?.let {
            updateUiWithBundle(it)
        }
    }

    fun cancelChecked() {
        checked = false
        bundle?.let {
            updateUiWithBundle(it)
        }
    }

    override fun layoutID() = R.layout.task_overview_filter_item_view

    /**
     * No custom attributes, self setup or subview lookup are needed; imageView and textView come
     * from the synthetic accessors for this layout.
     */
    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onInitSelf() {

    }

    override fun onInitSubViews() {

    }

    override fun onFindSubViews() {

    }

    fun updateUiWithBundle(bundle: Bundle) {
        this.bundle = bundle
        imageView
            .setImageResource(if (checked.isTrue()) {
                bundle.checkedIcon
            } else {
                bundle.normalIcon
            })
        textView
            .text = bundle.title
    }
}
