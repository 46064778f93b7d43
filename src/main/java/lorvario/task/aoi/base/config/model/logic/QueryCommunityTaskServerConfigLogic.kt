/*
 * Requests the server configuration with get_default=1 and an empty needs object. On a reply whose
 * errno is 0, it copies the yard settings into the "AoiServerConfig" preferences that
 * QueryCommunityTaskServerConfigFromLocalLogic reads, so the key names and defaults on both sides
 * must stay in step. A Context has to come through setParams; shouldRun is false until it is set.
 */
package lorvario.task.aoi.base.config.model.logic

import android.content.Context
import com.prinefen.router.logic.annotation.Logic
import org.json.JSONObject
import lorvario.task.aoi.base.config.model.entity.ConfigResponse
import lorvario.task.aoi.base.network.BaseNetworkLogic
import lorvario.task.aoi.base.network.CommunityUrls

/**
 * 社区（圈圩）采集点拍照-服务端配置
 */
@Logic("区域任务.网络请求.获取服务端配置")
class QueryCommunityTaskServerConfigLogic: BaseNetworkLogic() {

    private var context: Context? = null

    override fun path(): String {
        return "huodong/gxd_config"
    }

    override fun host(): String {
        return CommunityUrls.getConfigHost()
    }

    override fun requestType(): Int {
        return 0
    }

    /**
     * needs is serialized from an empty JSONObject, so it is sent as "{}".
     */
    override fun networkParams(): MutableMap<Any, Any> {
        val needs = JSONObject()
        return mutableMapOf<Any, Any>(
            "get_default" to "1",
            "needs"       to needs.toString()
        )
    }

    override fun onSuccess(json: String?) {
        val model = modelFromJson(json, ConfigResponse::class.java)
        // A null model or a non-zero errno stores nothing and keeps earlier values.
        model?.takeIf { it.errno == 0 }?.apply {
            // A reply without attributeInfo or yard leaves the stored values untouched. Only null
            // fields fall back: a yard with just distance=50 stores 100, 50, 200, 5000.
            val yard      = attributeInfo?.yard ?: return@apply
            val accuracyLimit = yard.accuracyLimit ?: 100
            val distance      = yard.distance ?: 100
            val shootNum      = yard.shootNum ?: 200
            val evenDistance  = yard.eventDistance ?: 5000
            //存储本地
            val sp = context!!.getSharedPreferences("AoiServerConfig", Context.MODE_PRIVATE)
            // The inner apply is Kotlin's scope function on the editor. The trailing apply() is
            // Editor.apply, which updates memory at once and writes to disk in the background.
            sp.edit().apply {
                putInt("AoiAccuracyLimit", accuracyLimit)
                putInt("AoiDistance", distance)
                putInt("AoiPhotoCount", shootNum)
                putInt("AoiEventDistance", evenDistance)
            }.apply()
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        context = params["context"] as Context?
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && null != context
    }
}
