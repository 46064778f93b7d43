/*
 * Fetches one order's audit detail through an asynchronous logic-router call and spreads the reply
 * over four live-data fields that a screen observes. requestRecordDetailItemList starts the call,
 * and onRequestFinish handles the result when it arrives. On success it posts the picture URLs,
 * the status title, the failure reason and the formatted money. On failure it posts only a null
 * picture list, so the other fields keep their earlier values.
 */
package lorvario.task.community.pkg.record.detail.single.viewmodel

import android.app.Application

import com.autonavi.floor.android.extention.GGCLiveData
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter

import lorvario.task.community.pkg.record.detail.single.model.entity.SinglePoiRecordDetailResponse

class SinglePoiRecordDetailViewModel(application: Application) :
    BaseViewModel(application) {

    /**
     * A null value means the request failed or returned no data, while an empty list means success
     * with no pictures.
     */
    val recordDetailList = GGCLiveData<MutableList<String>>()

    // 合格，不合格，状态文案
    val recordDetailListTitle = GGCLiveData<String>()

    // 不合格原因
    val recordDetailAuditReason = GGCLiveData<String>()

    // 获得总任务价格
    val recordTotalPrice = GGCLiveData<String>()

    // 网络请求
    fun requestRecordDetailItemList(orderId: String?) {
        val params = mapOf(Pair("order_id", orderId))
        // The route name selects the handler, and the order id is sent under key order_id even
        // when it is null.
        LogicRouter.asynExecute("单点任务.审核.网络请求.详情页", params, ::onRequestFinish)
    }

    private fun onRequestFinish(result: LogicResult) {
        if (result.isFailure) {
            recordDetailList.postValue(null)// null 表示有问题，需要显示错误.
        } else {
            // This cast assumes a successful result always carries a
            // SinglePoiRecordDetailResponse; any other type throws ClassCastException.
            val response = result.data as SinglePoiRecordDetailResponse
            if (response.data == null) {
                recordDetailList.postValue(null)// null 表示有问题，需要显示错误.
                return
            }
            val pictureList = response.data.pictureList
            var list: MutableList<String> = mutableListOf()
            pictureList?.forEach {
                list.add(it.url)
            }

            // 设置图片列表
            recordDetailList.postValue(list)

            // 设置图片列表上方的文案
            when (response.data.status) {
                // 合格
                5 -> {
                    recordDetailListTitle.postValue("合格")
                }
                // 不合格
                6 -> {
                    recordDetailListTitle.postValue("不合格")
                    // Only status 6 posts a reason, with null mapped to an empty string; any
                    // status other than 5 or 6 posts no title, so the title keeps its previous
                    // value.
                    recordDetailAuditReason.postValue(response.data.auditReason?:"")
                }
            }

            // 设置总价格
            val price = String.format("%.2f",response.data.money)
            // The money is formatted to two decimals in the default locale, so 3.5 becomes 3.50,
            // and some locales use a comma as the separator.
            recordTotalPrice.postValue(price)
        }
    }

}
