/*
 * Renders a list of CheckItem rows, each showing a check's title, required flag, state and a
 * subtitle picked by that state. onCreateViewHolder inflates one row binding and wraps it in
 * TaskTakeCheckHolder. bind then reads the owning adapter's itemCount to decide whether the row
 * draws its bottom divider.
 */
package com.autonavi.gxdtaojin.taskconfig.check

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.autonavi.gxdtaojin.base.adapter.BaseAdapter
import com.autonavi.gxdtaojin.base.adapter.BaseHolder
import com.autonavi.gxdtaojin.databinding.ItemTaskTakeCheckBinding
import com.alsavio.slam.data.CheckState
import com.alsavio.slam.widgets.CheckContentItemView
import unnamed.CheckItem

class TaskTakeCheckAdapter: BaseAdapter<CheckItem>() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseHolder<CheckItem, ViewBinding, BaseAdapter<CheckItem>> {
        val binding = ItemTaskTakeCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder is typed with its concrete binding and adapter, so it is cast to the generic
        // holder type the base adapter declares; erasure means the cast is not checked at runtime.
        return TaskTakeCheckHolder(binding, this) as BaseHolder<CheckItem, ViewBinding, BaseAdapter<CheckItem>>
    }

    class TaskTakeCheckHolder(binding: ItemTaskTakeCheckBinding, adapter: TaskTakeCheckAdapter):
        BaseHolder<CheckItem, ItemTaskTakeCheckBinding, TaskTakeCheckAdapter>(binding, adapter) {
        override fun bind(positionData: CheckItem, position: Int) {
            // The divider is recomputed on every bind, so a recycled view gets the right
            // visibility. With itemCount 3, position 2 hides the line and positions 0 and 1 show
            // it.
            if (position == adapter.itemCount - 1) {
                binding.vLine.visibility = View.INVISIBLE // 底部无线
            } else {
                binding.vLine.visibility = View.VISIBLE // 底部有线
            }
            binding.checkItem.apply {
                // A null title shows as empty text, and a null required flag counts as not
                // required.
                setTitle(positionData.item.title ?: "")
                required = positionData.item.required ?: false
                useNewColor = true
                setCheckState(positionData.state)
                // 失败状态
                if (positionData.state == CheckState.CHECK_FAILED || positionData.state == CheckState.NET_ERROR || positionData.state == CheckState.CHECKING) {
                    // A non-empty unSupportReason wins over the configured failSubTitle. isEmpty is
                    // also true for null, so the !! below cannot throw.
                    if (!TextUtils.isEmpty(positionData.unSupportReason)) {
                        setSubTitle(positionData.unSupportReason!!)
                    } else {
                        // CHECK_FAILED, NET_ERROR and CHECKING all share this failure subtitle
                        // when no reason is set, and null becomes empty text.
                        setSubTitle(positionData.item.failSubTitle ?: "")
                    }
                } else {
                    // Every other state shows the plain subTitle.
                    setSubTitle(positionData.item.subTitle ?: "")
                }
            }
        }

    }
}
