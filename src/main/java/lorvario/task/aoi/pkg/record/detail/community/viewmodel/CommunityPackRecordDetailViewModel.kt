/*
 * Fetches the audit detail of one order and turns the reply into two LiveData streams: a summary
 * header and a flat list of rows for the record list adapter. requestDetail starts an asynchronous
 * call whose callback, onDetailResult, posts the header and then the rows on success, or a null
 * row list on failure. The row list is built by running appendTaskItems twice on one shared
 * ArrayList, invalid tasks before valid ones. That call order in postItems therefore sets the
 * order of the sections on screen.
 */
package lorvario.task.aoi.pkg.record.detail.community.viewmodel

import android.app.Application
import com.alsavio.basic.modules.GGCLiveData
import com.alsavio.basic.modules.mvvm.viewmodel.BaseViewModel
import lorvario.task.aoi.pkg.record.detail.community.model.entity.CommunityPackRecordDetailResponse
import com.prinefen.router.logic.LogicRouter
import unnamed.RecordDetailListItem
import lorvario.task.aoi.pkg.record.detail.community.model.entity.RecordDetailHeader
import com.prinefen.router.logic.LogicResult

class CommunityPackRecordDetailViewModel(application: Application): BaseViewModel(application) {

    /**
     * 每一项数据
     */
    private var itemsLiveData = GGCLiveData<List<RecordDetailListItem>>()

    /**
     * 任务的摘要数据
     */
    private var detailLiveData = GGCLiveData<RecordDetailHeader>()

    /**
     * Observers read the streams through these getters, while the backing fields stay private so
     * only this view model posts to them.
     */
    fun getItemsLiveData(): GGCLiveData<List<RecordDetailListItem>> {
        return itemsLiveData
    }

    fun getDetailLiveData(): GGCLiveData<RecordDetailHeader> {
        return detailLiveData
    }

    /**
     * 请求接口
     */
    fun requestDetail(order_id: String) {
        // Route key passed to LogicRouter. The order id is its only parameter, and the result
        // comes back through onDetailResult.
        val url = "区域包任务.区域包.审核.网络请求.详情页"
        val params = mapOf<String, String>("order_id" to order_id)
        LogicRouter.asynExecute(url, params, ::onDetailResult)
    }

    /**
     * 接口回调
     */
    fun onDetailResult(result: LogicResult) {
        if (result.isFailure) {
            // When the request fails the item list is posted as null, so observers must
            // accept null before data arrives.
            itemsLiveData.postValue(null)
        } else {
            // A finished result is assumed to hold an CommunityPackRecordDetailResponse. Anything else throws
            // ClassCastException here.
            val response = result.data as CommunityPackRecordDetailResponse
            postDetail(response)
            postItems(response)
        }
    }

    /**
     * 对摘要数据进行赋值
     */
    fun postDetail(response: CommunityPackRecordDetailResponse) {
        // Copies only the header fields of the reply into a RecordDetailHeader; the task lists are
        // handled by postItems.
        val data = response.data
        val summary = RecordDetailHeader(
            tips = data.tips,
            money = data.money,
            award = data.award,
            money_flag = data.moneyFlag,
            award_flag = data.awardFlag)
        detailLiveData.postValue(summary)
    }

    /**
     * 按类型追加标题行及对应的任务条目
     */
    fun appendTaskItems(response: CommunityPackRecordDetailResponse, mRecordDetailListItemList: ArrayList<RecordDetailListItem>, title: String) {
        // Adds one section to the shared list: a title row showing the section count over the
        // total, then one row per task. The title argument picks the section: "valid" uses the
        // valid list, any other string the invalid one.
        val data = response.data
        val validChecks = data.validList
        val invalidChecks = data.invalidList
        // The total counts both lists, so each section title shows its share of all tasks, and
        // with no tasks at all neither section adds anything. For example, 3 valid and 1 invalid
        // give the titles "(1/4)" and "(3/4)".
        val totalTaskCount = validChecks.size + data.invalidList.size
        if (totalTaskCount == 0) {
            return
        }
        if (title == "valid") {
            if (validChecks != null && validChecks.isEmpty()) {
                return
            }
            // Title rows use the "title" type and fill the other fields with blanks and zeros,
            // since the adapter reads only their title.
            mRecordDetailListItemList.add(
                RecordDetailListItem(
                    type = "title",
                    title = "合格的任务(${validChecks.size}/${totalTaskCount})",
                    orderId = "",
                    name = "",
                    tags = "",
                    price = 0.0,
                    reasons = "",
                    moneyFlag = 0
                )
            )
            // Each task becomes one row whose type picks the adapter layout. shootMark becomes the
            // tag and auditReason the reasons text.
            for (taskList in validChecks) {
                val item = RecordDetailListItem(
                    type = "valid",
                    title = "",
                    orderId = taskList.orderId,
                    name = taskList.name,
                    tags = taskList.shootMark,
                    price = taskList.money,
                    reasons = taskList.auditReason,
                    moneyFlag = taskList.moneyFlag)

                mRecordDetailListItemList.add(item)
            }
        } else {
            if (invalidChecks != null && invalidChecks.isEmpty()) {
                return
            }

            mRecordDetailListItemList.add(
                RecordDetailListItem(
                    type = "title",
                    title = "不合格任务(${invalidChecks.size}/${totalTaskCount})",
                    orderId = "",
                    name = "",
                    tags = "",
                    price = 0.0,
                    reasons = "",
                    moneyFlag = 0))

            for (taskList in invalidChecks) {
                val item = RecordDetailListItem(
                    type = "invalid",
                    title = "",
                    orderId = taskList.orderId,
                    name = taskList.name,
                    tags = taskList.shootMark,
                    price = taskList.money,
                    reasons = taskList.auditReason,
                    moneyFlag = taskList.moneyFlag)

                mRecordDetailListItemList.add(item)
            }
        }
    }

    fun postItems(response: CommunityPackRecordDetailResponse) {
        // With 3 valid and 1 invalid tasks the list ends up as invalid title, 1 invalid row, valid
        // title, 3 valid rows: 6 items.
        val mRecordDetailListItemList = ArrayList<RecordDetailListItem>()

        appendTaskItems(response, mRecordDetailListItemList, "invalid")

        appendTaskItems(response, mRecordDetailListItemList, "valid")


        val items = mRecordDetailListItemList

        itemsLiveData.postValue(items)
    }

}
