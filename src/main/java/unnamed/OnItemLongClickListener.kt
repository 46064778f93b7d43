package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Told when an item of a BaseAdapter list is long-pressed: its binding, the item and its position.
 * Returns true when it consumed the long press.
 */
fun interface OnItemLongClickListener<T> {
    fun onItemLongClick(binding: ViewBinding, item: T, position: Int): Boolean
}
