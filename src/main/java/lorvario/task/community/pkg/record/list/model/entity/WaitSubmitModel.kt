/*
 * Pairs a locally stored CommunityPack with the network row for the same order, plus progress
 * counters, so a list can show a waiting-to-submit item from either source. name and orderID
 * prefer the local value and fall back to the network one. timeTips goes the other way: it prefers
 * the server text and otherwise formats the local expire time.
 */
package lorvario.task.community.pkg.record.list.model.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import lorvario.taskdb.database.entity.CommunityPack

class WaitSubmitModel {
    var database: CommunityPack? = null
    var network: RecordListResponse.Data? = null

    var finishCount: Int = 0// 已完成任务数
    var totalCount: Int = 0// 整包任务数
    var finishedTaskPrice: Double = 0.0// 已完成的任务的价格
    var isNecessaryFinish: Boolean = false// 是否需要所有任务全部完成

    /**
     * Only the two sources must be passed, and either may be null; the counters default to zero
     * and false.
     */
    constructor(database: CommunityPack?, network: RecordListResponse.Data?,finishCount:Int = 0,totalCount:Int = 0,finishedTaskPrice:Double = 0.0,isNecessaryFinish: Boolean = false) {
        this.database = database
        this.network = network
        this.finishCount = finishCount
        this.totalCount = totalCount
        this.finishedTaskPrice = finishedTaskPrice
        this.isNecessaryFinish = isNecessaryFinish
    }

    /**
     * If the local name is null, the network name is used even when it is also null; for example,
     * no local pack and a network name "A" gives "A".
     */
    fun name(): String? {
        //策略：优先使用本地的，如果本地没有，则使用网络的
        var name =
            if (this.database?.name != null) this.database?.name else if (this.network != null) this.network?.name else null
        return name
    }

    fun orderID(): String? {
        //策略：优先使用本地的，如果本地没有，则使用网络的
        var orderID =
            if (this.database?.orderID != null) this.database?.orderID else if (this.network != null) this.network?.orderID else null
        return orderID
    }

    /**
     * This returns the stored finished-task price, not the money field of either source.
     */
    fun price(): Double {
        return finishedTaskPrice
    }

    /**
     * The result is never null: the server text comes first, then the local expire time, and
     * otherwise the fixed fallback text.
     */
    fun timeTips(): String {
        var timeTip = this.network?.timeTips
        if (timeTip != null) {
            return timeTip
        } else {
            var timeStr = this.database?.let {
                val expireTime: Long = it.expireTimeMills
                // The pattern keeps only the hour, so an expire time of 14:30 shows hour 14,
                // formatted in the device's default time zone.
                SimpleDateFormat("请于yyyy年MM月dd日HH时之前提交",Locale.CHINA).format(Date(expireTime))
            }?:"过期时间未知"
            return timeStr
        }

    }

}
