/*
 * Draws task data on an AMap as cluster markers, single-task markers and road polylines, and keeps
 * the drawn objects in lists and a map keyed by task id so later calls can compare against them.
 * drawSinglePoints removes markers whose task id is gone from the input, adds markers for new task
 * ids, reselects the previously selected task, and then passes the same list to drawRoads. Each
 * marker icon is rendered from one shared inflated view per kind (single, cluster, selected), so
 * the icon must be captured with createMarkerDescriptor before that view is bound to the next
 * task. selectMarker first restores the old selection's normal icon through refreshSelectedIcon,
 * so at most one marker is tracked as selected.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData

import kotlin.math.ceil

/**
 * 用于按照指定数据绘制标记点
 *
 * @param aMap 高德地图对象
 * @param context 上下文
 */
class MarkerDrawPresenter(val aMap: AMap, val context: Context) {
    /**
     * 图标缓存, 最多缓存 80 个
     */
    class BitmapIconCache : LruCache<Int, BitmapDescriptor>(80) {
        override fun entryRemoved(evicted: Boolean, key: Int?, oldValue: BitmapDescriptor?, newValue: BitmapDescriptor?) {
            // 移除时不做处理
        }
    }

    // 路段类任务宽度
    private val roadWidth: Float = DisplayUtils.dpToPx(10f).toFloat()

    // 已选中的Marker
    private var selectedMarker: Marker? = null

    // 缓存的图标
    private val iconCache: LruCache<Int, BitmapDescriptor> = BitmapIconCache()

    // 已经绘制好的单点标记
    private val singleMarkers = ArrayList<Marker>()

    // 已经绘制好的集群标记
    private val clusterMarkers = ArrayList<Marker>()

    // 已经绘制好的路段
    private val roadPolylines = HashMap<String, List<Polyline>>()

    // 单点
    var singleView: View? = null

    // 集群点
    var clusterView: View? = null

    // 选中的点
    private var selectedView: View? = null

    /**
     * 清空所有内容
     */
    fun clear() {
        // The tracking collections are emptied together with the map so that the next
        // drawSinglePoints or drawRoads call finds nothing already drawn and redraws every task.
        clusterMarkers.clear()
        singleMarkers.clear()
        roadPolylines.clear()
        aMap.clear(true)
    }

    /**
     * 刷新当前已选中的Marker图标
     */
    fun refreshSelectedIcon() {
        // Rebinds the shared single-marker view with the selected task's data and the unselected
        // icon (false). It then sets that icon on the marker and forgets the selection, so after
        // this call no marker counts as selected.
        val marker = this.selectedMarker ?: return
        if (this.singleView == null) {
            this.singleView = LayoutInflater.from(context).inflate(R.layout.marker_info_task_single, null)
        }
        val view = this.singleView!!
        val tvTitle = view.findViewById<TextView>(R.id.tv_marker_title)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon_marker)
        val tvTag = view.findViewById<TextView>(R.id.tv_task_desc_bg)

        // selectMarker only stores markers whose object passed the TaskMapSearchData check, so
        // this cast holds for any marker that got here through it.
        val originData = marker.getObject() as TaskMapSearchData
        tvTitle.text = originData.price
        tvTitle.setBackgroundResource(
            MarkerIcons.getTaskDialogBackground(
                originData.productType,
                originData.taskStatus
            )
        )
        bindTag(tvTag, originData)
        ivIcon.setImageResource(
            MarkerIcons.getTaskMarkerIcon(
                originData.productType,
                originData.taskStatus, false
            )
        )
        // The descriptor is taken only after all three child views are bound, because the same
        // view is rebound for the next marker.
        marker.setIcon(MarkerIcons.createMarkerDescriptor(view))
        this.selectedMarker = null
    }

    /**
     * 按照指定集群数据绘制集群点, 每次都是全部重绘，请不要进行增量绘制
     *
     * @param clusterPointList 所有集群数据
     */
    fun drawClusters(clusterPointList: List<ClusterPoint>) {
        // Each call is a full redraw: old cluster markers are removed from the map first, because
        // clearing the list alone would leave them visible.
        for (clusterMarker in clusterMarkers) {
            clusterMarker.remove()
        }
        clusterMarkers.clear()
        for (item in clusterPointList) {
            val options = MarkerOptions()
            // Anchor (0.5, 0.7) puts the map position at the icon's horizontal center, 70% of the
            // way down. zIndex -1 matches the single markers.
            options.anchor(0.5f, 0.7f).icon(getClusterIcon(item.price, item.mode)).position(item.position)
            options.zIndex(-1f)
            val marker = aMap.addMarker(options)
            // Keeps the ClusterPoint on the marker, so code that receives the marker can read it
            // back; selectMarker ignores these markers because they are not TaskMapSearchData.
            marker.`object` = item
            clusterMarkers.add(marker)
        }
    }

    /**
     * 按照指定数据绘制路段标记
     *
     * @param list 所有路段信息
     */
    fun drawRoads(list: List<TaskMapSearchData>) {
        // Only items with an extension can become roads. restSet starts as every candidate, and
        // the loop below drops tasks that are already drawn, so only new task ids get polylines.
        val restSet = HashSet(list.filter { it.extension != null })
        val buffered = roadPolylines.entries
        val iter = buffered.iterator()
        while (iter.hasNext()) {
            val cur = iter.next()
            val taskId = cur.key
            val polylines = cur.value
            // Matching is by taskId only, so a task whose extension changed keeps its old
            // polylines.
            val matched = restSet.firstOrNull { it.taskId == taskId }
            if (matched == null) {
                // 从缓存中移除
                for (polyline in polylines) {
                    polyline.remove()
                }
                // Removing through the entries iterator keeps roadPolylines consistent while it is
                // being iterated.
                iter.remove()
                continue
            }

            // 已绘制, 从待绘制列表中移除
            restSet.remove(matched)
        }

        for (item in restSet) {
            // Only the product types "localization_road" and "road" yield polylines. Other items
            // that have an extension are logged and never stored, so they are tried again and
            // logged on every call.
            val options: List<PolylineOptions>? = when (item.productType) {
                "localization_road", "road" -> {
                    generateRoadOptions(item)
                }

                else -> null
            }
            if (options == null) {
                Logger6.e("MarkerDrawPresenter", "generateRoadMarker failed")
                continue
            }
            val polylines = ArrayList<Polyline>()
            for (option in options) {
                val p = aMap.addPolyline(option)
                polylines.add(p)
            }
            val taskId = item.taskId
            // Stored under taskId so the next call can find these polylines and either keep them
            // or remove them.
            roadPolylines[taskId] = polylines
        }
    }

    /**
     * 按照指定的数据和绘制状态绘制单点
     *
     * @param singlePointList 所有需要绘制的单点
     */
    fun drawSinglePoints(singlePointList: List<TaskMapSearchData>) {
        // 从当前已绘制列表中取出并移除已有的 Marker 的数据对比，排除掉输入中已经绘制好的结果

        // 筛选出需要添加的 Marker 列表
        val restSet = singlePointList.toMutableSet()
        // 将所有不在待绘制列表的 Marker 取出并移除
        val singleMarkerSet = singleMarkers.toSet()
        // The loop runs over a snapshot set, so singleMarkers.remove inside it does not change the
        // collection being iterated. A drawn marker whose task id is still in the input is kept
        // and taken out of restSet. Otherwise the marker is removed from both the map and the
        // list.
        for (item in singleMarkerSet) {
            val curTask = item.`object` as TaskMapSearchData
            val taskId = curTask.taskId
            val search = restSet.firstOrNull { it.taskId == taskId }
            if (search != null) {
                // 当前 Marker 已绘制, 从待添加列表中移除
                restSet.remove(search)
            } else {
                // 需要移除该 Marker
                item.remove()
                singleMarkers.remove(item)
            }
        }

        // 判断当前已选中的Marker
        val selectedMarkerTaskId = (this.selectedMarker?.`object` as? TaskMapSearchData)?.taskId

        // Only tasks not already drawn reach this loop. The selected task id was read before it,
        // from the marker tracked at entry.
        for (task in restSet) {
            val options = MarkerOptions()
            options.position(task.position)
            if (singleView == null) {
                singleView = LayoutInflater.from(context).inflate(R.layout.marker_info_task_single, null)
            }
            val view = singleView!!
            val tvTitle = view.findViewById<TextView>(R.id.tv_marker_title)
            val ivIcon = view.findViewById<ImageView>(R.id.iv_icon_marker)
            val tvTag = view.findViewById<TextView>(R.id.tv_task_desc_bg)
            tvTitle.text = task.price
            bindTag(tvTag, task)
            tvTitle.setBackgroundResource(
                MarkerIcons.getTaskDialogBackground(
                    task.productType,
                    task.taskStatus
                )
            )
            ivIcon.setImageResource(
                MarkerIcons.getTaskMarkerIcon(
                    task.productType,
                    task.taskStatus,
                    false
                )
            )
            // The descriptor is captured here, per task, because the next iteration rebinds the
            // same singleView.
            options.icon(MarkerIcons.createMarkerDescriptor(view))
            options.setFlat(true)
            options.anchor(0.5f, 0.7f)
            options.zIndex(-1f)
            val marker = aMap.addMarker(options)
            marker.`object` = task
            singleMarkers.add(marker)

            // When a newly drawn marker has the task id of the tracked selection, it takes the
            // selected icon. selectMarker first restores the previous marker's normal icon.
            if (task.taskId == selectedMarkerTaskId) {
                selectMarker(marker)
            }
        }

        // 绘制路段
        drawRoads(singlePointList)
    }

    /**
     * 根据原始数据生成路段所需绘制的数据
     *
     * @param item 原始数据
     * @return 可绘制路段的绘制数据
     */
    private fun generateRoadOptions(item: TaskMapSearchData): List<PolylineOptions>? {
        // The extension is serialized with toString and parsed as RouteInfo. A null result is
        // logged and returns null, and drawRoads then skips the item.
        val extension = item.extension
        val routeInfo = JsonUtils2.fromJson(
            extension?.toString(),
            RouteInfo::class.java
        )
        if (routeInfo == null) {
            Logger6.e("MarkerDrawPresenter", "generateRoadMarker failed")
            return null
        }
        val options = ArrayList<PolylineOptions>()
        for (item1 in routeInfo.roads) {
            val points = ArrayList<LatLng>()

            // Each road string is read as "lng,lat;lng,lat": index 0 is longitude and index 1 is
            // latitude. For example "116.40,39.90;116.41,39.91" gives LatLng(39.90, 116.40) to
            // LatLng(39.91, 116.41). Parts after the second ";" are ignored. A string with fewer
            // parts throws IndexOutOfBoundsException, and a non-numeric value throws
            // NumberFormatException.
            val p = item1.split(";")
            val origin = p[0].split(",")
            val destination = p[1].split(",")
            val originLatLng =
                LatLng(origin[1].toDouble(), origin[0].toDouble())
            val destinationLatLng =
                LatLng(
                    destination[1].toDouble(),
                    destination[0].toDouble()
                )
            points.add(originLatLng)
            points.add(destinationLatLng)
            // Each road string becomes its own two-point polyline, textured with the side-line
            // drawable and roadWidth (10 dp in px) wide.
            val polylineOptions: PolylineOptions =
                PolylineOptions().addAll(points)
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.icon_task_road_side_line))
                    .width(
                        roadWidth
                    )

            options.add(polylineOptions)
        }
        return options
    }

    /**
     * 根据任务数据生成集群点指定图标和信息
     *
     * @param price 任务资金
     * @param priceMode 资金集群模式
     * @return 集群点要显示的图标
     */
    @SuppressLint("SetTextI18n")
    private fun getClusterIcon(price: Double, priceMode: Int): BitmapDescriptor {
        // The key is the price rounded to cents, times 10, plus the mode. For example, price
        // 12.345 with mode 1 gives round(1234.5)=1235, and 1235*10+1=12351. Keys stay distinct
        // while the mode is a single digit 0–9.
        val hashKey = Math.round(price * 100).toInt() * 10 + priceMode
        val cache = iconCache.get(hashKey)
        if (cache != null) {
            return cache
        }
        if (clusterView == null) {
            clusterView = LayoutInflater.from(context).inflate(R.layout.marker_info_task_cluster, null)
        }
        val view = clusterView!!

        val tvTitle = view.findViewById<TextView>(R.id.tv_marker_title)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon_marker)
        // Mode 1 rounds up to a whole number, so 3.2 shows "¥4元宝". Any other mode shows two
        // decimals, so 3.2 shows "¥3.20元". String.format uses the default locale.
        if (priceMode == 1) {
            // 按宝结算, 数值向上取整
            val newPrice = String.format("¥%d元宝", ceil(price).toInt())
            tvTitle.text = newPrice
        } else {
            // 按元结算, 显示两位小数
            val newPrice = String.format("¥%.2f元", price)
            tvTitle.text = newPrice
        }
        ivIcon.setImageResource(MarkerIcons.getTaskMarkerIcon("cluster", null, false))
        val descriptor = MarkerIcons.createMarkerDescriptor(view)
        // Clusters with the same price and mode share one descriptor, and the LruCache keeps at
        // most 80 entries.
        iconCache.put(hashKey, descriptor)
        return descriptor
    }

    /**
     * 清除当前选中的 Marker
     */
    fun clearSelected() {
        // Removing the marker from the map and from singleMarkers means that if its task is still
        // in the input, the next drawSinglePoints draws it again as a new unselected marker.
        this.selectedMarker?.remove()
        this.selectedMarker?.let { singleMarkers.remove(it) }
        this.selectedMarker = null
    }

    /**
     * 将指定 Marker 标记为选中状态
     *
     * @param marker 需要选中的 Marker
     */
    fun selectMarker(marker: Marker) {
        // Markers not carrying TaskMapSearchData, such as cluster markers, are ignored, and the
        // current selection stays as it is.
        if (marker.`object` !is TaskMapSearchData) {
            return
        }
        // This must run before selectedMarker is set below, because refreshSelectedIcon restores
        // the old marker's normal icon and then resets selectedMarker to null.
        refreshSelectedIcon()
        val originData = marker.`object` as TaskMapSearchData
        if (this.selectedView == null) {
            this.selectedView =
                LayoutInflater.from(context).inflate(R.layout.marker_info_task_single_selected, null)
        }
        val view = this.selectedView!!
        val tvTitle = view.findViewById<TextView>(R.id.tv_marker_title)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon_marker)
        val tvTag = view.findViewById<TextView>(R.id.tv_task_desc_bg)
        tvTitle.text = originData.price
        tvTitle.setBackgroundResource(
            MarkerIcons.getTaskDialogBackground(
                originData.productType,
                originData.taskStatus
            )
        )
        bindTag(tvTag, originData)
        // true asks for the selected icon variant, which is drawn into the separate selected
        // layout.
        ivIcon.setImageResource(
            MarkerIcons.getTaskMarkerIcon(
                originData.productType,
                originData.taskStatus, true
            )
        )
        marker.setIcon(MarkerIcons.createMarkerDescriptor(view))
        this.selectedMarker = marker
    }

    /**
     * 更新标签状态
     *
     * @param view 需要更新的标签 View
     * @param data 所需的原始数据
     */
    private fun bindTag(view: TextView, data: TaskMapSearchData) {
        // Shows text only for one tag that is high_price or zhuanshu_type, or for exactly those
        // two tags together in any order. For example "high_price,zhuanshu_type" shows "限时·专属".
        // "high_price,other", an unknown single tag, or three or more tags hide the view.
        val fullTag = data.tag
        if (fullTag.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }

        val tagList: List<String> = fullTag.split(",")
        val showingTag: String = when (tagList.size) {
            1 -> {
                when (tagList[0]) {
                    "high_price" -> "限时高价"
                    "zhuanshu_type" -> "专属任务"
                    else -> ""
                }
            }

            2 -> {
                val tagSet = tagList.toHashSet()
                if (tagSet.contains("high_price") && tagSet.contains("zhuanshu_type")) {
                    "限时·专属"
                } else {
                    ""
                }
            }

            else -> {
                ""
            }
        }
        // Visibility is set in both branches because the view is shared and reused, and a previous
        // task may have hidden it.
        if (showingTag.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = showingTag
        }
    }
}
