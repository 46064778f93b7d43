/*
 * Base holder that keeps its view binding and owning adapter; subclasses fill the views in bind.
 */
package com.autonavi.gxdtaojin.base.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseHolder<T, VB : ViewBinding, BA : BaseAdapter<T>> constructor(val binding: VB, val adapter: BA) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(positionData: T, position: Int)
}
