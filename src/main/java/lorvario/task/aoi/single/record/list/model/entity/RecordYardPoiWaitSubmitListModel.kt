/*
 * Holds one row of the waiting-to-submit list, built from either a local point or network data.
 * Name and order ID prefer the local entity, while time tips prefer the network data. The price
 * always comes from finishedTaskPrice, never from either source.
 */
package lorvario.task.aoi.single.record.list.model.entity

import androidx.lifecycle.LiveData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import lorvario.task.aoi.pkg.record.list.model.entity.RecordListResponse
import lorvario.taskdb.database.entity.IndividualYardPoi

class RecordYardPoiWaitSubmitListModel(
    var poiLiveData: LiveData<IndividualYardPoi>?,
    //Local or Network
    var local: IndividualYardPoi?,
    var network: RecordListResponse.Data?,
    var finishedTaskPrice: Double = 0.0,
    var progressLiveData: LiveData<Double>?,
    var isFinished: Boolean = false
) {
    fun name(): String? {
        return local?.name ?: network?.name
    }

    fun orderID(): String? {
        return local?.orderID ?: network?.orderID
    }

    /**
     * Returns 0.0 unless a finished price was supplied.
     */
    fun price(): Double {
        return finishedTaskPrice
    }

    /**
     * Network tips win when they are non-null. Otherwise the local expiry is formatted in the
     * device's default time zone, and with neither source the fixed unknown-expiry text is
     * returned.
     */
    fun timeTips(): String {
        return network?.timeTips
            ?: local?.let { poi ->
                val expireTime: Long = poi.expireTimeMills
                val timeTipsFormat: SimpleDateFormat =
                    SimpleDateFormat("请于yyyy年MM月dd日HH时之前提交", Locale.CHINA)
                timeTipsFormat.format(Date(expireTime))
            } ?: "过期时间未知"
    }
}
