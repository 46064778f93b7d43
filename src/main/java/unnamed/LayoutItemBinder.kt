/*
 * Base item binder whose subclasses supply only a layout id; onCreateViewHolder builds each item
 * view from layoutResId and wraps it in a BaseViewHolder.
 */
package unnamed

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class LayoutItemBinder<T> : BaseItemBinder<T, BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(parent.getItemView(layoutResId))

    /**
     * the layout resource id of the item.
     */
    @get:LayoutRes
    abstract val layoutResId: Int
}
