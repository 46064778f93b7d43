/*
 * Joins a stored CommunityPack with its record-list entry, and either side may be null. Name and
 * order id come from the stored copy first, while time tips come from the network copy first.
 */
package lorvario.task.aoi.pkg.record.list.model.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lorvario.taskdb.database.entity.CommunityPack

class WaitSubmitModel(
        var database: CommunityPack?,
        var network: RecordListResponse.Data?,
        var finishCount: Int = 0,
        var totalCount: Int = 0,
        var finishedTaskPrice: Double = 0.0,
        var isNecessaryFinish: Boolean = false
) {
    fun name(): String? {
        return database?.name ?: network?.name
    }

    fun orderID(): String? {
        return database?.orderID ?: network?.orderID
    }

    /**
     * This comes from finishedTaskPrice, not from the entry's money or award.
     */
    fun price(): Double {
        return finishedTaskPrice
    }

    fun timeTips(): String {
        // If the network tips are absent, the stored expireTimeMills is formatted in the default
        // time zone, and if both sides are null, a fixed fallback text is used.
        return network?.timeTips ?: database?.let {
            val expireTimeText = SimpleDateFormat("请于yyyy年MM月dd日HH时之前提交", Locale.CHINA).format(Date(it.expireTimeMills))
            expireTimeText
        } ?: "过期时间未知"
    }
}
