/*
 * Reads four settings from the private "AoiServerConfig" preferences and returns them as a
 * CommunityServerConfigModel through markResult; setParams must first supply a Context under
 * "context", because shouldRun stays false without one.
 */
package lorvario.task.aoi.base.config.model.logic

import android.content.Context
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.aoi.base.config.model.entity.CommunityServerConfigModel

@Logic("区域任务.SP.读取服务端配置")
class QueryCommunityTaskServerConfigFromLocalLogic: BaseSyncLogic() {

    private var context: Context? = null

    override fun run(): LogicResult {
        val sp    = context!!.getSharedPreferences("AoiServerConfig", Context.MODE_PRIVATE)
        // These defaults (100, 100, 200, 5000) match the fallbacks the network logic stores, so a
        // device that never synced sees the same values as a reply with empty fields.
        val accuracyLimit = sp.getInt("AoiAccuracyLimit", 100)
        val distance      = sp.getInt("AoiDistance", 100)
        val shootNum      = sp.getInt("AoiPhotoCount", 200)
        val evenDistance  = sp.getInt("AoiEventDistance", 5000)
        return markResult(4,
            CommunityServerConfigModel(accuracyLimit, distance, shootNum, evenDistance)
        )
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        context = params["context"] as Context?
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && null != context
    }

}
