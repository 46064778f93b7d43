/*
 * Builds the paged order-list request, with each subclass choosing only which status the list
 * covers through getListType. setParams copies the caller's map into string fields, and
 * networkParams sends those fields with a fixed product_type. setParams must therefore run first,
 * or page, page_size and order_list go out as null. onSuccess parses the body into
 * RecordListResponse and reports the result through markResult.
 */
package lorvario.task.aoi.pkg.record.list.model.logic

import androidx.annotation.StringDef

import lorvario.task.aoi.base.network.BaseNetworkLogic

import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.base.network.GsonUtils
import lorvario.task.aoi.pkg.record.list.model.entity.RecordListResponse

abstract class AbstractQueryLogic : BaseNetworkLogic() {
    @ListType
    abstract fun getListType(): String
    private var pageSize: String? = null
    private var page: String? = null
    private var orderList: String? = null

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(STATUS_UNSUBMITTED, STATUS_SUBMITTED, STATUS_APPROVED)
    annotation class ListType

    /**
     * The order_list list is sent as one JSON string. pageIndex and pageSize are
     * sent as "page" and "page_size".
     */
    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // The unchecked cast throws ClassCastException if order_list holds something other than a
        // list.
        orderList = GsonUtils.toJson(params["order_list"] as List<String?>?)
        page = stringOf(params, "pageIndex")
        pageSize = stringOf(params, "pageSize")
    }
    override fun path(): String {
        return "order/list"
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun networkParams(): Map<*, *> {
        return mutableMapOf(
            "order_list" to orderList,
            "page" to page,
            "page_size" to pageSize,
            "product_type" to "yard_package",
            "status" to getListType()
        )
    }

    override fun onSuccess(s: String?) {
        // An unparseable body and any code other than 200 both end with markResult 5 and a
        // message. Only code 200 passes response.data on, with 4.
        val response = modelFromJson(s, RecordListResponse::class.java)
        if (response == null) {
            markResult(
                5,
                "接口返回数据异常"
            )
            return
        }
        if (response.code != 200) {
            markResult(
                5,
                "数据异常"
            )
            return
        }
        markResult(
            4,
            response.data
        )
    }

    override fun requestType(): Int {
        return 1
    }

    /**
     * These values are sent unchanged as the status parameter.
     */
    companion object {
        const val STATUS_UNSUBMITTED = "1"
        const val STATUS_SUBMITTED = "3"
        const val STATUS_APPROVED = "5"
    }
}
