/*
 * Shared request logic for the yard record list queries: subclasses supply only listType, and this
 * class sends it as "status" to "order/list". setParams must run first, because networkParams
 * reads the fields it fills. onSuccess parses the reply into RecordYardPoiListResponse and marks
 * the result.
 */
package lorvario.task.aoi.single.record.list.model.logic

import java.net.HttpURLConnection
import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls
import lorvario.task.aoi.base.network.GsonUtils
import lorvario.task.aoi.single.record.list.model.entity.RecordYardPoiListResponse

/**
 * 区域任务.区域单点.记录.网络请求.BaseLogic
 */
abstract class AbstractQueryYardPoiLogic : BaseNetworkLogic() {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ListType

    @get:ListType
    abstract val listType: String

    private var orderList: String? = null

    private var pageIndex: String? = null

    private var pageSize: String? = null

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "order/list"
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // The order_list entry is serialized to a JSON string, so the request carries the whole
        // list as one text value.
        orderList = GsonUtils.toJson(params["order_list"] as List<*>?)
        pageIndex = stringOf(params, "pageIndex")
        pageSize = stringOf(params, "pageSize")
    }

    override fun networkParams(): Map<Any?, Any?> {
        val map = mutableMapOf<Any?, Any?>()
        map["order_list"] = orderList
        // The caller's pageIndex and pageSize keys go out as page and page_size.
        map["page"] = pageIndex
        map["page_size"] = pageSize
        map["product_type"] = "yard"
        map["status"] = listType
        return map
    }

    override fun requestType(): Int {
        return 1
    }

    override fun onSuccess(json: String?) {
        val yardPoiListResponse = modelFromJson(json, RecordYardPoiListResponse::class.java)
                ?: let {
                    markResult(5, "接口返回数据异常")
                    return
                }
        // Compares the code field inside the parsed body with 200, not the transport status; a
        // null parse or any other code ends with result code 5.
        if (yardPoiListResponse.code != HttpURLConnection.HTTP_OK) {
            markResult(5, "数据异常")
            return
        }
        markResult(4, yardPoiListResponse.data)
    }

    companion object {

        const val TYPE_WAIT_SUBMIT = "1"

        const val TYPE_WAIT_AUDIT = "3"

        const val TYPE_AUDIT_RESULT = "5"
    }

}
