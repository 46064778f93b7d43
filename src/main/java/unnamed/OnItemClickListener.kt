package unnamed

import com.autonavi.gxdtaojin.base.adapter.BaseHolder

/**
 * Told when an item of a BaseAdapter list is clicked: its holder, the item and its position.
 */
fun interface OnItemClickListener<T> {
    fun onItemClick(holder: BaseHolder<T, *, *>, item: T, position: Int)
}
