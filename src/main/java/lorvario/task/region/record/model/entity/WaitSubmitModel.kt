/*
 * Wraps a task pack taken from the local database, the network, or both. Name and order id come
 * from whichever source is set, with the database preferred.
 */
package lorvario.task.region.record.model.entity

import unnamed.ApiResponse4

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lorvario.taskdb.database.region.entity.RegionPack

/**
 * 视为一个实体类
 * 可以是数据库查到的，也可以是网络查到的
 */
class WaitSubmitModel(
    /**
     * 本地数据库查到
     */
    var database: RegionPack?,

    /**
     * 网络查到
     */
    var network: ApiResponse4.DataItem?,

    var finishCount: Int = 0,
    var totalCount: Int = 0,
    var finishedTaskPrice: Double = 0.0,
    var submitThreshold: Int = 0,
    var isCompletedTask: Boolean = false,
    var pictureCount: Int = 0
) {

    fun name(): String? {
        // The database address wins, and the network address is used only when database or its
        // address is null.
        return database?.areaAddress ?: network?.areaAddr
    }

    fun orderID(): String? {
        return database?.pkgOrderID ?: network?.taskId
    }

    fun price(): Double {
        // Returns the finished-task price field, not a price from database or network.
        return finishedTaskPrice
    }

    fun timeTips(): String {
        val formatString = "请于yyyy年MM月dd日HH时之前提交"
        var formatTime: Long = 0
        var formatDate: String? = null
        if (database == null) {
            return "过期时间未知"
        }
        // Seconds times 1000 gives the milliseconds Date expects, so 1500 becomes 1500000.
        // Non-letter pattern characters are copied literally, and only yyyy, MM, dd and HH are
        // filled in.
        formatTime = database!!.expireTimeSeconds * 1000
        formatDate = SimpleDateFormat(
            formatString, Locale.CHINA
        ).format(Date(formatTime))
        return formatDate
    }

}
