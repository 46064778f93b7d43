/*
 * Keeps its own item list and passes each position's item to a BaseHolder to bind. The add, remove
 * and clear methods change only that list and notify nothing, so callers must call the
 * RecyclerView notify methods themselves. Click callbacks read the list at the holder's position
 * at click time, so the list must match what the RecyclerView shows.
 */
package com.autonavi.gxdtaojin.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import unnamed.OnItemClickListener
import unnamed.OnItemLongClickListener

abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseHolder<T, out ViewBinding, out BaseAdapter<T>>>() {
    private val items: MutableList<T> = arrayListOf()
    var itemClickListener: OnItemClickListener<T>? = null
    var itemLongClickListener: OnItemLongClickListener<T>? = null

    override fun getItemCount(): Int {
        return items.size
    }

    open fun addItem(item: T) {
        items.add(item)
    }
    open fun addAll(items: List<T>) {
        this.items.addAll(items)
    }
    open fun clear() {
        items.clear()
    }
    /**
     * Returns this same list, not a copy, so later changes here show through the returned list.
     */
    open fun getData(): List<T> = items
    /**
     * Removes only the first element equal to item.
     */
    open fun removeItem(item: T) {
        items.remove(item)
    }
    open fun removeAll(items: List<T>) {
        this.items.removeAll(items)
    }
    override fun onBindViewHolder(holder: BaseHolder<T, out ViewBinding, out BaseAdapter<T>>, position: Int) {
        holder.bind(items[position], position)
        // Listeners are attached only if set at bind time. A listener assigned later reaches only
        // views bound after that. Clicks report the holder's current adapter position.
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { view ->
                val pos = holder.adapterPosition
                // NO_POSITION means the holder is no longer tied to an item, so the click is
                // ignored instead of indexing the list with -1.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                listener.onItemClick(holder, items[pos], pos)
            }
        }
        itemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener { view ->
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                listener.onItemLongClick(holder.binding, items[pos], pos)
            }
        }

    }
}
