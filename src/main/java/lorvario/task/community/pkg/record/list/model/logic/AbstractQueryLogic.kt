/*
 * Builds a paged order-list request to the community server at "order/list", with each subclass
 * supplying only the status value through listType. setParams must run before the request: it
 * fills order_list, page and page_size from the caller's map, and networkParams then sends them
 * with a fixed product_type. onSuccess parses the reply into RecordListResponse and marks result
 * code 5 with a message when parsing fails or the code is not 200; otherwise it marks code 4 with
 * the data.
 */
package lorvario.task.community.pkg.record.list.model.logic

import java.net.HttpURLConnection
import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.base.network.GsonUtils
import lorvario.task.community.pkg.record.list.model.entity.RecordListResponse

abstract class AbstractQueryLogic : BaseNetworkLogic() {

    /**
     * Status values sent as "status"; each concrete query subclass returns exactly one of these.
     */
    companion object {
        const val TYPE_WAIT_AUDIT = "3"
        const val TYPE_WAIT_SUBMIT = "1"
        const val TYPE_AUDIT_RESULT = "5"
    }

    private var pageIndex: String? = null
    private var pageSize: String? = null
    private var orderList: String? = null

    @get:ListType
    abstract val listType: String

    override fun host(): String = CommunityUrls.getServerHost()

    override fun path(): String = "order/list"

    override fun requestType(): Int = 1

    override fun networkParams(): MutableMap<Any, Any?> {
        return mutableMapOf(
                "order_list" to orderList,
                "page" to pageIndex,
                "page_size" to pageSize,
                "product_type" to "yard_package",
                "status" to listType
        )
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // The list is stored as a JSON string, so the request carries one serialized value, not a
        // list.
        orderList = GsonUtils.toJson(params["order_list"] as List<*>?)
        // The caller's keys are pageIndex and pageSize, but the request sends them as page and
        // page_size.
        pageIndex = stringOf(params, "pageIndex")
        pageSize = stringOf(params, "pageSize")
    }

    override fun onSuccess(json: String?) {
        val model = modelFromJson(json, RecordListResponse::class.java)
        when {
            model == null -> markResult(5, "接口返回数据异常")
            model.code != HttpURLConnection.HTTP_OK -> markResult(5, "数据异常")
            else                                    -> markResult(4, model.data)
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ListType
}
