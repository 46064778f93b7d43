/*
 * Joins a yard POI's local work record with the server record for the wait-to-submit list. Name
 * and order ID come from the local copy first. Time tips come from the server first. The price
 * comes only from finishedTaskPrice.
 */
package lorvario.task.community.single.record.list.model.entity

import androidx.lifecycle.LiveData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import lorvario.task.community.pkg.record.list.model.entity.RecordListResponse
import lorvario.taskdb.database.entity.IndividualYardPoi

class RecordYardPoiWaitSubmitListModel(

    // 本地作业成功或者失败的数据的持有者
    var poiLiveData: LiveData<IndividualYardPoi>?,

    // 本地作业数据
    var local: IndividualYardPoi?,

    // 从服务器中查询的数据
    var network: RecordListResponse.Data?,

    // 该 Poi 已完成任务的价格
    var finishedTaskPrice: Double = 0.0,

    // 作业进度
    var progressLiveData: LiveData<Double>?,

    // 该 Poi 是否已完成
    var isFinished: Boolean = false
    ) {

    // 优先取本地数据, 其次取网络数据
    fun name() = local?.name ?: network?.name

    // 优先取本地数据, 其次取网络数据
    fun orderID() = local?.orderID ?: network?.orderID

    /**
     * Ignores both local and network data and returns the stored finished price, 0.0 unless set.
     */
    fun price(): Double = finishedTaskPrice

    // 时间提示
    fun timeTips(): String {

        // A server time tip wins. Otherwise the local expiry is used, and with neither a fixed
        // "unknown" text is returned.
        network?.timeTips?.let { return it }

        val poi = local ?: return "过期时间未知"

        // expireTimeMills is read as epoch milliseconds and formatted to the hour in the China
        // locale.
        return SimpleDateFormat("请于yyyy年MM月dd日HH时之前提交", Locale.CHINA).format(Date(poi.expireTimeMills))

    }

}
