/*
 * Reads the community-task settings that QueryCommunityTaskServerConfigLogic stores in the
 * "CommunityServerConfig" preferences and returns them as a CommunityServerConfigModel. The keys
 * and fallback values here match that writer, so before any successful fetch the model holds 100,
 * 100, 200 and 5000. Note that "PhotoCount" maps to shootNum and "EventDistance" maps to
 * evenDistance.
 */
package lorvario.task.community.base.config.model.logic

import android.content.Context
import android.content.SharedPreferences
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.community.base.config.model.entity.CommunityServerConfigModel

@Logic("院内任务.SP.读取服务端配置")
class QueryCommunityTaskServerConfigFromLocalLogic : BaseSyncLogic() {
    private var context: Context? = null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        context = params["context"] as Context?
    }

    /**
     * Gating on context is what makes the context!! in run hold.
     */
    override fun shouldRun(): Boolean {
        return super.shouldRun() && context != null
    }

    override fun run(): LogicResult {
        val sp: SharedPreferences =
            context!!.getSharedPreferences("CommunityServerConfig", Context.MODE_PRIVATE)
        // Each value falls back on its own, so a file with only some keys still yields a full
        // model.
        val accuracyLimit = sp.getInt("AccuracyLimit", 100)
        val distance = sp.getInt("Distance", 100)
        val shootNum = sp.getInt("PhotoCount", 200)
        val evenDistance = sp.getInt("EventDistance", 5000)
        // 4: 成功
        return markResult(
            4,
            CommunityServerConfigModel(accuracyLimit, distance, shootNum, evenDistance)
        )
    }
}
