/*
 * Requests the task count from the community server host at /area/task_list_count with no
 * parameters, and parses the JSON reply into a QueryTaskCountResponse.
 */
package lorvario.task.region.record.model.logic

import com.autonavi.collection.realname.network.CommunityUrls
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.region.base.network.BaseNetworkLogic
import lorvario.task.region.record.model.entity.QueryTaskCountResponse

/**
 * 获取任务数量
 */
@Logic("区域包任务.记录.网络请求.获取任务数量")
class QueryTaskCountLogic : BaseNetworkLogic() {

    override fun path(): String {
        return "/area/task_list_count"
    }

    override fun host(): String {
        return CommunityUrls.getServerHost()
    }

    override fun requestType(): Int {
        return 0
    }

    override fun networkParams(): MutableMap<Any, Any?> {
        return mutableMapOf()
    }

    override fun onSuccess(json: String?) {
        val response = modelFromJson<QueryTaskCountResponse>(json, QueryTaskCountResponse::class.java)
        // Only a parsed response with errno 0 succeeds, as code 4 carrying the whole response; an
        // unparseable reply or any nonzero errno gives code 5 with the same text.
        if (response != null) {
            if (response.errno == 0) {
                markResult(4, response)
            } else {
                markResult(5, "数据返回异常")
            }
        } else {
            markResult(5, "数据返回异常")
        }
    }
}
