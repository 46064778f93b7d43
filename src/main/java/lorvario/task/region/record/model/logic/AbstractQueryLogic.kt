/*
 * A base network request for one page of the area task list, with the audit type left to each
 * subclass. setParams must run before networkParams, because it fills the page fields that
 * networkParams sends as page_num and page_size. onSuccess parses the body into ApiResponse4 and
 * reports the result through markResult: code 4 with the data on success, or code 5 with a message
 * on failure.
 */
package lorvario.task.region.record.model.logic

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import lorvario.task.region.base.network.BaseNetworkLogic
import unnamed.ApiHostConfig
import unnamed.ApiResponse4

abstract class AbstractQueryLogic : BaseNetworkLogic() {
    @Retention(AnnotationRetention.RUNTIME)
    protected annotation class ListType

    private var pageIndex: String? = null
    private var pageSize: String? = null
    /**
     * Nothing in this class assigns shootType again, so every request sends shoot_type "0".
     */
    private var shootType: String? =
        KIND_DEFAULT

    /**
     * 请求参数 audit_type 的值
     */
    @AbstractQueryLogic.ListType
    protected abstract fun getListType(): String

    override fun requestType(): Int {
        return 0
    }

    override fun path(): String {
        return "/area/task_list"
    }

    override fun host(): String {
        return ApiHostConfig.getApiHost()
    }

    override fun onSuccess(responseBody: String?) {
        val response: ApiResponse4? = modelFromJson<ApiResponse4>(
            responseBody,
            ApiResponse4::class.java
        )
        if (response == null) {
            markResult(5, "接口返回数据异常")
        } else {
            // A body that parses but carries any non-zero error code also ends as code 5; only
            // error code 0 passes the data on.
            if (response.getErrorCode() != 0) {
                markResult(5, "数据异常")
            } else {
                markResult(4, response.getData())
            }
        }
    }

    override fun networkParams(): MutableMap<Any?, Any?> {
        val params = mutableMapOf<Any?, Any?>()
        params["page_num"] = pageIndex
        params["page_size"] = pageSize
        params["shoot_type"] = shootType
        params["audit_type"] = getListType()
        return params
    }

    override fun setParams(params: MutableMap<Any?, Any?>) {
        super.setParams(params)
        // The caller's keys "pageIndex" and "pageSize" are renamed here, since networkParams sends
        // them as "page_num" and "page_size".
        pageIndex = stringOf(params, "pageIndex")
        pageSize = stringOf(params, "pageSize")
    }

    companion object {
        const val KIND_DEFAULT: String = "0"
        const val KIND_FIRST: String = "1"
        const val KIND_SECOND: String = "2"
    }
}
