/*
 * Holds one region row built from a RegionPack, a submit record, or both. title and name prefer
 * RegionPack fields and fall back to the record, while subtitle reads only the record.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import lorvario.taskdb.database.region.entity.RegionPack

class RegionItem(
    var regionPack: RegionPack?,
    var taskInfo: SubmitRecordSource.SubmitRecord?,
    var taskCount: Int = 0,/*作业量*/

    var pageCount: Int = 0,
    var unitPrice: Double = 0.0,
    var level: Int = 0,
    /**
     * 当前区域是否被选中
     */
    var selected: Boolean = false,
    var sortIndex: Int = 0
) {
    /**
     * Null only when regionPack is null or has a null title, and taskInfo or its areaAddr is also
     * null.
     */
    val title: String?
        get() = regionPack?.title ?: taskInfo?.areaAddr

    val subtitle: String?
        get() = taskInfo?.areaName ?: taskInfo?.taskId

    val name: String?
        get() = regionPack?.name ?: taskInfo?.taskId

    fun getPriceValue(): Double = unitPrice

    val expireText: String
        get() {
            if (regionPack == null) {
                return "过期时间未知"
            }
            // closeTime is taken as seconds and widened to milliseconds in Long arithmetic. The
            // Chinese characters in the pattern are not pattern letters, so they print literally.
            // Time is formatted in the default time zone.
            val closeTimeUnix = regionPack!!.closeTime
            val closeTimePattern = "请于yyyy年MM月dd日HH时之前提交"

            return SimpleDateFormat(
                closeTimePattern,
                Locale.CHINA
            ).format(
                Date(closeTimeUnix * 1000L)
            )
        }
}
