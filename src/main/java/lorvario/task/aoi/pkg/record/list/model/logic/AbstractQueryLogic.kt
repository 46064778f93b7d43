package lorvario.task.aoi.pkg.record.list.model.logic

import androidx.annotation.StringDef

import lorvario.task.aoi.base.network.BaseNetworkLogic

import unnamed.ApiResponse2
import unnamed.ListUtils
import unnamed.ServerConfig

/**
 * Each subclass picks the list through status, which must be one of the ListType constants and is
 * sent as the "status" parameter.
 */
abstract class AbstractQueryLogic : BaseNetworkLogic() {
    @get:ListType
    abstract val status: String
    private var pageSize: String? = null
    private var page: String? = null
    private var orderList: String? = null

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(STATUS_UNSUBMITTED, STATUS_SUBMITTED, STATUS_APPROVED)
    annotation class ListType

    /**
     * The order_list list is joined into one string by ListUtils.join. pageIndex and pageSize are
     * sent as "page" and "page_size".
     */
    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderList = ListUtils.join(params["order_list"] as List<String?>?)
        page = getParam(params, "pageIndex")
        pageSize = getParam(params, "pageSize")
    }
    override fun getPath(): String {
        return "order/list"
    }

    override fun getBaseUrl(): String {
        return ServerConfig.getServerHost()
    }

    override fun getParams(): Map<*, *> {
        return mutableMapOf(
            "order_list" to orderList,
            "page" to page,
            "page_size" to pageSize,
            "product_type" to "yard_package",
            "status" to status
        )
    }

    /**
     * An unparsable body and a non-200 code both report result 5 with a message. Only code 200
     * reports 4 with response.data.
     */
    override fun onSuccess(s: String?) {
        val response = parseJson(
            s,
            ApiResponse2::class.java as Class<*>?
        ) as ApiResponse2?
        if (response == null) {
            notifyResult(
                5,
                "接口返回数据异常"
            )
            return
        }
        if (response.code != 200) {
            notifyResult(
                5,
                "数据异常"
            )
            return
        }
        notifyResult(
            4,
            response.data
        )
    }

    override fun getRequestType(): Int {
        return 1
    }

    companion object {
        const val STATUS_UNSUBMITTED = "1"
        const val STATUS_SUBMITTED = "3"
        const val STATUS_APPROVED = "5"
    }
}
