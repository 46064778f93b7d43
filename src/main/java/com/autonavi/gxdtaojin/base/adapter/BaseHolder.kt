package com.autonavi.gxdtaojin.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row of a BaseAdapter: its view binding and its adapter, and the binding of one item.
 */
abstract class BaseHolder<T, VB : ViewBinding, A : BaseAdapter<T>>(val binding: VB, val adapter: A) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(positionData: T, position: Int)
}
