/*
 * Requests one record's detail by order id and turns the reply into two observable values: a
 * header built from the response's summary fields and a flat row list for the detail adapter.
 * requestRecordDetailItemList starts an asynchronous router call whose callback, onRequestFinish,
 * posts the header first and then the rows. The row list has an invalid section followed by a
 * valid section, and each section opens with a title row that counts its entries against the
 * total.
 */
package lorvario.task.community.pkg.record.detail.community.viewmodel

import android.app.Application

import com.autonavi.floor.android.extention.GGCLiveData
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter

import lorvario.task.community.pkg.record.detail.community.model.entity.CommunityPackRecordDetailResponse
import lorvario.task.aoi.pkg.record.detail.community.model.entity.RecordDetailHeader
import lorvario.task.aoi.pkg.record.detail.community.model.entity.RecordDetailListItem

class CommunityPackRecordDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives null when the request fails, so observers must handle a null list as well as an
     * empty one.
     */
    val recordDetailItems: GGCLiveData<List<RecordDetailListItem>> = GGCLiveData<List<RecordDetailListItem>>()

    val recordDetailHeader: GGCLiveData<RecordDetailHeader> = GGCLiveData<RecordDetailHeader>()

    fun requestRecordDetailItemList(order_id: String) {
        val params = mapOf("order_id" to order_id)
        // The router runs the named logic with these params and later passes its LogicResult to
        // onRequestFinish.
        LogicRouter.asynExecute(
            "院内包任务.院内包.审核.网络请求.详情页",
            params,
            ::onRequestFinish)
    }

    private fun onRequestFinish(result: LogicResult) {
        // On failure only the item list is cleared, and the header keeps whatever value it last
        // held.
        if (result.isFailure()) {
            recordDetailItems.postValue(null)
            return
        }
        // This cast is unchecked, so a success result whose data is another type throws
        // ClassCastException here.
        val detailResponse = result.data as CommunityPackRecordDetailResponse
        postHeader(detailResponse)
        postItems(detailResponse)
    }

    private fun postHeader(detailResponse: CommunityPackRecordDetailResponse) {
        recordDetailHeader.postValue(
            RecordDetailHeader(
                detailResponse.data.tips,
                detailResponse.data.money,
                detailResponse.data.award,
                detailResponse.data.moneyFlag,
                detailResponse.data.awardFlag
            )
        )
    }

    private fun postItems(detailResponse: CommunityPackRecordDetailResponse) {
        val list = ArrayList<RecordDetailListItem>()
        // The order of these calls sets the section order, so invalid rows come before valid ones.
        appendItems(detailResponse, list, "invalid")
        appendItems(detailResponse, list, "valid")
        recordDetailItems.postValue(list)
    }

    private fun appendItems(
        detailResponse: CommunityPackRecordDetailResponse,
        list: ArrayList<RecordDetailListItem>,
        type: String
    ) {
        val validList = detailResponse.data.validList
        val invalidList = detailResponse.data.invalidList

        // count is the total across both lists, so each title shows its share: 3 valid and 2
        // invalid give 3/5 and 2/5. If both lists are empty, no rows are added and an empty list
        // is posted.
        val count = validList.size + detailResponse.data.invalidList.size
        if (count == 0) return
        if (type == "valid") {
            // A section with no entries is skipped completely, title included.
            if (validList?.size == 0) return
            // The "title", "valid" and "invalid" strings are the keys that the adapter's
            // getItemViewType switches on.
            list.add(RecordDetailListItem("title", "合格的任务(${validList.size}/${count})", "", "", "", 0.0, "", 0))
            validList.forEach {
                list.add(
                    RecordDetailListItem(
                        "valid",
                        "",
                        it.orderId,
                        it.name,
                        it.shootMark,
                        it.money,
                        it.auditReason,
                        it.moneyFlag
                    )
                )
            }
        } else {
            if (invalidList?.size == 0) return
            list.add(RecordDetailListItem("title", "不合格任务(${invalidList.size}/${count})", "", "", "", 0.0, "", 0))
            invalidList.forEach {
                list.add(
                    RecordDetailListItem(
                        "invalid",
                        "",
                        it.orderId,
                        it.name,
                        it.shootMark,
                        it.money,
                        it.auditReason,
                        it.moneyFlag
                    )
                )
            }
        }

    }
}
