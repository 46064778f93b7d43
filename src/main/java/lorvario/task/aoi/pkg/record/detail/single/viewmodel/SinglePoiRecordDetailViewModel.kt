/*
 * Loads the detail of one single-point task record through LogicRouter and publishes its parts as
 * separate observable values for the view. loadDetail starts the asynchronous request. The router
 * then calls handleResponse with the result. handleResponse posts the picture URLs, a quality
 * label chosen by status, the audit remark and the formatted score.
 */
package lorvario.task.aoi.pkg.record.detail.single.viewmodel

import android.app.Application

import com.alsavio.basic.modules.GGCLiveData
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel

import lorvario.task.aoi.pkg.record.detail.single.model.entity.SinglePoiRecordDetailResponse

import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.LogicResult

class SinglePoiRecordDetailViewModel(application: Application) : BaseViewModel(application) {
    val itemNames = GGCLiveData<List<String>?>()
    val qualityResult = GGCLiveData<String?>()
    val remark = GGCLiveData<String?>()
    val score = GGCLiveData<String?>()
    fun loadDetail(orderId: String?) {
        // The order id goes out under the key order_id. A null id is passed along as null in the
        // map.
        LogicRouter.asynExecute("区域单点任务.审核.网络请求.详情页", mapOf("order_id" to orderId), ::handleResponse)
    }

    fun handleResponse(result: LogicResult) {
        // When the request fails only itemNames is reset to null; the other fields keep
        // their last values until the response arrives.
        if (result.isFailure()) {
            itemNames.postValue(null)
            return
        }
        // A result whose data is not a SinglePoiRecordDetailResponse becomes null here and is
        // handled the same way as a missing detail.
        val data = result.data as? SinglePoiRecordDetailResponse
        val detail = data?.data
        if (detail == null) {
            itemNames.postValue(null)
            return
        }
        val items = detail.pictureList
        val names: MutableList<String> =
            ArrayList()
        // A null pictureList gives an empty list, so itemNames gets an empty list rather than
        // null. Each entry is the picture's url, in list order.
        for (item in items.orEmpty()) {
            names.add(item.url)
        }
        itemNames.postValue(names)
        // A status other than 5 or 6 posts nothing to qualityResult or remark, so both keep
        // whatever they held before.
        when (detail.status) {
            5 -> qualityResult.postValue("合格")
            6 -> {
                qualityResult.postValue("不合格")
                remark.postValue(detail.auditReason ?: "")
            }
        }
        // The money value is formatted with two decimals, so 3.456 becomes "3.46" and 12.0 becomes
        // "12.00".
        score.postValue("%.2f".format(detail.money))
    }
}
