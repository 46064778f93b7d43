/*
 * Binds TaskMapSearchData items into rows of the item_task layout in a BaseQuickAdapter list that
 * supports load-more. Each bind fills the type label, title, address, distance and price, then
 * passes the item to the optional itemBindListener. The distance text comes from the companion
 * formatter, which compares the task's coordinates with the best location from
 * LocationSourceManager. The formatter sits in the companion so other code can produce the same
 * text without an adapter.
 */
package com.autonavi.gxdtaojin.taskmap.views.taskview

import com.amap.api.maps.model.LatLng
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale
import unnamed.GeoUtils3
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.LocationSourceManager

class TaskListAdapter(
    private val itemBindListener: ((TaskMapSearchData) -> Unit)? = null
) :
    BaseQuickAdapter<TaskMapSearchData, BaseViewHolder>(R.layout.item_task, null), LoadMoreModule {

    init {
        // 设置子项点击事件（为item中的view添加点击效果）
        addChildClickViewIds(R.id.btn_get_task, R.id.btn_navigate)
    }

    override fun convert(holder: BaseViewHolder, item: TaskMapSearchData) {

        // The prefix label is hidden when the type name is null or empty, so untyped rows show no
        // blank badge; the text is set in both cases.
        if (item.taskTypeName.isNullOrEmpty()) {
            holder.setGone(R.id.tv_task_label_prefix, true)
        } else {
            holder.setGone(R.id.tv_task_label_prefix, false)
        }
        holder.setText(R.id.tv_task_label_prefix, item.taskTypeName)

        holder.setText(R.id.tv_task_title, item.positionName)

        holder.setText(R.id.tv_task_address, item.address)

        holder.setText(R.id.tv_distance_time, getDistanceText(item))

        holder.setText(R.id.tv_max_revenue_value, item.price)

        // This runs on every bind, so the listener fires again each time a recycled row is rebound
        // to an item.
        itemBindListener?.invoke(item)

    }

    companion object {
        const val TAG = "TaskListAdapter"

        // 这里也重复代码了，方便外部直接调用
        @JvmStatic
        fun getDistanceText(data: TaskMapSearchData): String {
            return formatDistance(data)
        }

        fun formatDistance(taskData: TaskMapSearchData): String {

            val lat = taskData.lat
            val lng = taskData.lng

            val currentLatLng = LocationSourceManager.getInstance().bestLocation
            var distance = ""

            // The result is an empty string when no location is known or when either task
            // coordinate is exactly 0.0.
            if (currentLatLng != null && lat != 0.0 && lng != 0.0){
                val distance1 = GeoUtils3.calculateDistance(LatLng(lat,lng), LatLng(currentLatLng.latitude,currentLatLng.longitude))

                // The distance is treated as meters. For example, 1534.0 becomes 距离1.5公里, while
                // 850.0 becomes 距离850.0米; exactly 1000.0 also stays in meters.
                distance = if (distance1>1000){
                    String.format(Locale.CHINA,"距离%.1f公里",distance1/1000)
                } else{
                    String.format(Locale.CHINA,"距离%.1f米",distance1)
                }
            }

            return distance
        }
    }

}
