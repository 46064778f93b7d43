/*
 * Maps task type strings to drawable IDs for map marker icons and dialog backgrounds, and renders
 * a view into a bitmap to build an AMap marker descriptor. Both lookup methods return 0 for
 * unknown types. They also return 0 for localization_road when the display style is null or
 * unrecognized, so callers must treat 0 as no resource. viewToBitmap measures and lays out the
 * view itself before drawing, so the view need not be laid out beforehand. The cluster size is
 * kept in ConfigStore under AppConfig/cluster_size, with 30 as the default.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.autonavi.gxdtaojin.R
import kotlin.jvm.JvmStatic

object MarkerIcons {
    @JvmStatic
    fun createMarkerDescriptor(view: View): BitmapDescriptor {
        // The bitmap comes from viewToBitmap, which renders the view at its unconstrained measured
        // size.
        val bitmap = viewToBitmap(view)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * 获取任务标记图标资源 ID
     * @param taskType 任务类型
     * @param displayStyle localization_road 任务的显示样式（0=正常, 1=已被领取, 20=重新作业）
     * @param isMaxPublishTask 为 true 时返回选中样式的图标
     * @return 图标资源 ID
     */
    fun getTaskMarkerIcon(taskType: String, displayStyle: Int?, isMaxPublishTask: Boolean): Int {
        // Each branch returns directly, and only localization_road looks at displayStyle. The
        // cluster branch ignores isMaxPublishTask and always gives the same icon.
        when (taskType) {
            "road" -> {
                // 道路任务
                return if (isMaxPublishTask) R.drawable.icon_task_road_marker_selected else R.drawable.icon_task_road_marker
            }
            "verify_poi" -> {
                // POI 任务
                return if (isMaxPublishTask) R.drawable.icon_task_gold_marker_selected else R.drawable.icon_task_gold_marker
            }
            "area_building" -> {
                // 单体化任务
                return if (isMaxPublishTask) R.drawable.icon_task_area_marker_selected else R.drawable.icon_task_area_marker
            }
            "localization_road" -> {
                // 根据状态设置不同的 icon
                if (displayStyle == null) {
                    // A null style yields 0 rather than a default icon, the same result as an
                    // unrecognized style in the inner when.
                    return 0
                }

                // Example: displayStyle 1 with isMaxPublishTask false gives the taken marker,
                // while displayStyle 5 falls to else and gives 0.
                return when (displayStyle) {
                    0 -> {
                        // 可作业（正常样式）- 使用普通道路 icon
                        if (isMaxPublishTask) R.drawable.icon_task_road_marker_selected else R.drawable.icon_task_road_marker
                    }
                    // 已被领取
                    1 -> if (isMaxPublishTask) R.drawable.icon_task_local_road_taken_marker_selected else R.drawable.icon_task_local_road_taken_marker
                    // 已失效（需要重新作业）
                    20 -> if (isMaxPublishTask) R.drawable.icon_task_local_road_refresh_marker_selected else R.drawable.icon_task_local_road_refresh_marker
                    else -> 0
                }
            }
            "new_area_building" -> {
                // 新区域任务
                return if (isMaxPublishTask) R.drawable.icon_task_new_area_building_marker_selected else R.drawable.icon_task_new_area_building_marker
            }

            "indoor_map" -> {
                // 室内地图任务
                return if (isMaxPublishTask) R.drawable.icon_task_indoor_marker_selected else R.drawable.icon_task_indoor_marker
            }
            "yard_package" -> {
                // 园区包任务
                return if (isMaxPublishTask) R.drawable.icon_task_yard_marker_selected else R.drawable.icon_task_yard_marker
            }
            "charge_station" -> {
                // 充电桩任务
                return if(isMaxPublishTask) R.drawable.icon_task_charge_marker_selected else R.drawable.icon_task_charge_marker
            }
            "indoor" -> {
                // 室内任务
                return if (isMaxPublishTask) R.drawable.icon_task_indoor_mall_marker_selected else R.drawable.icon_task_indoor_mall_marker
            }
            "cluster" -> {
                // 网格聚合点
                return R.drawable.icon_task_cluster_marker
            }
            else ->
                // 未知任务类型
                return 0
        }
    }

    /**
     * 获取任务弹窗背景资源 ID
     * @param taskType 任务类型
     * @param displayStyle 道路任务时的显示样式
     * @return 背景资源 ID
     */
    fun getTaskDialogBackground(taskType: String, displayStyle: Int?): Int {
        // Colors repeat across types: road, yard_package and localization_road with style 0 all
        // share the blue background. displayStyle is consulted only for localization_road.
        when (taskType) {
            "road" -> {
                // 道路任务 - 蓝色
                return R.drawable.bg_marker_dialog_selected_blue
            }
            "verify_poi" -> {
                // POI 任务 - 黄色
                return R.drawable.bg_marker_dialog_selected_yellow
            }
            "area_building" -> {
                // 单体化任务 - 红色
                return R.drawable.bg_marker_dialog_selected_red
            }
            "new_area_building" -> {
                // 新区域任务 - 红色
                return R.drawable.bg_marker_dialog_selected_red
            }
            "localization_road" -> {
                // 根据状态设置不同的颜色
                if (displayStyle == null) {
                    return 0
                }


                return when (displayStyle) {
                    0 -> R.drawable.bg_marker_dialog_selected_blue // 可作业 - 蓝色
                    1 -> R.drawable.bg_marker_dialog_selected_yellow // 已被领取 - 黄色
                    20 -> R.drawable.bg_marker_dialog_selected_gray // 已失效 - 灰色
                    else -> 0
                }
            }
            "indoor_map" -> {
                // 室内地图任务 - 绿色
                return R.drawable.bg_marker_dialog_selected_green
            }
            "yard_package" -> {
                // 园区包任务 - 蓝色
                return R.drawable.bg_marker_dialog_selected_blue
            }
            "charge_station" -> {
                // Charging station task - green, the same background as indoor_map.
                return R.drawable.bg_marker_dialog_selected_green
            }
            "indoor" -> {
                // 室内任务 - 黄色
                return R.drawable.bg_marker_dialog_selected_yellow
            }
            else ->
                // 未知任务类型
                return 0
        }
    }

    fun viewToBitmap(view: View): Bitmap? {
        // Passing UNSPECIFIED for both axes lets the view report its full content size with no
        // parent limit.
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Layout copies the measured size into width and height, which createBitmap reads next.
        // Without this step, a view that has not been laid out reports 0, and createBitmap throws.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // ARGB_8888 keeps the alpha channel, so transparent parts of the view stay transparent in
        // the marker.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val bitmapHolder = Canvas(bitmap)
        view.draw(bitmapHolder)
        return bitmap
    }

    fun getClusterSize(): Int {
        // Falls back to 30 when nothing has been stored through setClusterSize.
        return ConfigStore.getInt("AppConfig", "cluster_size", 30)
    }

    fun setClusterSize(clusterSize: Int?) {
        // A null size leaves the stored value unchanged instead of clearing it.
        if (clusterSize == null) return
        ConfigStore.putInt("AppConfig", "cluster_size", clusterSize)
    }

}
