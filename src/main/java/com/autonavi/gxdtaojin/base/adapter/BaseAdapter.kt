package com.autonavi.gxdtaojin.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import unnamed.OnItemClickListener

/**
 * A list adapter over its own item list; each row is a BaseHolder that binds one item and reports
 * clicks on its root to the item click listener.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseHolder<T, ViewBinding, BaseAdapter<T>>>() {

    private val items = mutableListOf<T>()

    var onItemClickListener: OnItemClickListener<T>? = null

    fun getItems(): List<T> = items

    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseHolder<T, ViewBinding, BaseAdapter<T>>, position: Int) {
        val item = items[position]
        holder.bind(item, position)
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(holder, item, position) }
    }
}
