/*
 * Reads four Aoi limits from the private "AoiServerConfig" preferences and returns them as a
 * ServerConfig marked with code 4. initParams supplies the Context, and isReady stays false until
 * it is non-null.
 */
package unnamed

import android.content.Context

import com.prinefen.router.logic.annotation.Logic

@Logic("区域任务.SP.读取服务端配置")
class AoiConfigLogic : BaseTask() {
    var context: Context? = null

    override fun initParams(params: Map<Any, Any>) {
        super.initParams(params)
        context = params["context"] as Context?
    }

    override fun isReady(): Boolean {
        return super.isReady() && context != null
    }

    override fun loadConfig(): NetworkResult {
        val sf = context!!.getSharedPreferences("AoiServerConfig", Context.MODE_PRIVATE)

        // Missing keys fall back to 100, 100, 200 and 5000, passed to ServerConfig in this order.
        val sbVersion = sf.getInt("AoiAccuracyLimit", 100)
        val wMapVersion = sf.getInt("AoiDistance", 100)
        val wWebVersion = sf.getInt("AoiPhotoCount", 200)
        val dialVersion = sf.getInt("AoiEventDistance", 5000)

        // 4: 成功
        return markResult(4, ServerConfig(sbVersion, wMapVersion, wWebVersion, dialVersion))

    }
}
