/*
 * Requests a page of task records from the gxd_task_list endpoint and passes the parsed list on
 * through markResult. Subclasses pick the audit_type by returning one of the ListType constants.
 * setParams stores the page size and start id, which networkParams later reads into the request
 * map.
 */
package com.autonavi.gxdtaojin.function.discovernew.record.logic

import androidx.annotation.StringDef
import lorvario.task.community.base.network.BaseNetworkLogic
import com.autonavi.gxdtaojin.application.Urls

abstract class AbstractAPQueryLogic : BaseNetworkLogic() {
    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(value = [TYPE_ONE, TYPE_TWO, TYPE_THREE])
    annotation class ListType

    @ListType
    abstract fun getListType(): String

    override fun host(): String = Urls.newServiceBase

    override fun requestType(): Int = 1

    override fun path(): String {
        return "/gxd_task_list"
    }

    private var poiNum: String? = null

    /**
     * A start_id of "0" applies until setParams supplies a maxId.
     */
    private var startId: String? = "0"

    private var shootType: String? = "0"

    /**
     * The map is built from the field values at call time, so only what setParams stored
     * beforehand is sent. shoot_type stays "0" because nothing here reassigns it.
     */
    override fun networkParams(): MutableMap<Any, Any?> {
        return mutableMapOf(
            Pair("poi_num", poiNum),
            Pair("shoot_type", shootType),

            Pair("audit_type", getListType()),
            Pair("start_id", startId),
        )
    }

    override fun onSuccess(response: String?) {
        val rs = modelFromJson(response, RecordListResponse::class.java)
            ?: run {
                markResult(5, "接口返回数据异常")
                return
            }

        if (rs.errno != 0) {
            markResult(5, "数据异常")
            return
        }

        // maxId是独立的接口字段,处理到更多列表中去
        if (rs.data?.list != null && rs.data?.maxId != null) {
            // Every list item gets the response-level maxId, converted to a string. This is
            // skipped when either the list or maxId is absent.
            rs.data?.list?.forEach { bundle ->
                bundle.maxId = rs.data?.maxId.toString()
            }
        }

        // Parse failures and a nonzero errno return early with 5 and a message, so this line is
        // reached only after both checks pass.
        markResult(4, rs.data?.list)
    }

    override fun setParams(params: MutableMap<Any?, Any?>) {
        super.setParams(params)
        poiNum = stringOf(params, "pageSize")
        startId = stringOf(params, "maxId")
    }

    companion object {
        const val TYPE_ONE = "1"
        const val TYPE_TWO = "2"
        const val TYPE_THREE = "3"
    }
}
