/*
 * Builds a request for the yard order list filtered by one status, which each subclass supplies
 * through getListType. setParams must run before networkParams. It stores the order_list entry as
 * a JSON string and the pageIndex and pageSize entries as strings, and networkParams sends them
 * with product_type "yard". onSuccess parses the reply as RecordYardPoiListResponse and marks code
 * 4 with its data only when the parsed code is 200; otherwise it marks code 5 with a message.
 */
package lorvario.task.community.single.record.list.model.logic

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import lorvario.task.community.base.network.BaseNetworkLogic
import lorvario.task.community.base.network.CommunityUrls
import lorvario.task.community.base.network.GsonUtils
import lorvario.task.community.single.record.list.model.entity.RecordYardPoiListResponse

/**
 * 抽象的远程服务网络请求
 *
 */
internal abstract class AbstractQueryYardPoiLogic : BaseNetworkLogic() {

    /**
     * The subclasses return these same literals directly rather than referring to the constants.
     */
    companion object {

        /**
         * 待提交 - 订单状态
         */
        const val TYPE_WAIT_SUBMIT = "1"

        /**
         * 待审核 - 订单状态
         */
        const val TYPE_WAIT_AUDIT = "3"

        /**
         * 审核结果 - 订单状态
         */
        const val TYPE_AUDIT_RESULT = "5"
    }

    /**
     * This field and the two below stay null until setParams fills them, and networkParams sends
     * whatever they hold.
     */
    private var pageIndex: String? = null

    private var pageSize: String? = null

    private var orderListJson: String? = null

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ListType

    @ListType
    abstract fun getListType(): String

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun path(): String {
        return "order/list"
    }

    override fun requestType(): Int {
        return 1
    }

    override fun networkParams(): MutableMap<Any?, Any?> {
        return mutableMapOf<Any?, Any?>(
            "order_list" to orderListJson,
            "page" to pageIndex,
            "page_size" to pageSize,
            "product_type" to "yard",
            "status" to getListType()
        )
    }

    override fun onSuccess(json: String?) {

        val responseData = modelFromJson(json, RecordYardPoiListResponse::class.java)

        // A reply that cannot be parsed and a parsed reply with a code other than 200 both mark
        // code 5, only with different messages.
        if (responseData == null) {
            markResult(5, "接口返回数据异常")
            return
        }

        if(responseData.code != 200) {
            markResult(5, "数据异常")
            return
        }

        markResult(4, responseData.data)
    }

    override fun setParams(params: Map<Any?, Any?>) {
        super.setParams(params)
        // The order_list entry must be a List<String> or null; any other type fails the cast.
        orderListJson = GsonUtils.toJson(params["order_list"] as List<String>?)
        pageIndex = this.stringOf(params, "pageIndex")
        pageSize  = this.stringOf(params, "pageSize")
    }
}
