/*
 * Decides whether a community pack can be submitted, from the pack and its single POIs. A pack
 * marked as cannot-enter passes when every necessary POI has status 4 or 5. Any other pack passes
 * only when every POI has a status other than 0 or 1. The answer is a boolean with CODE_SUCCESS,
 * while a null POI list gives CODE_FAILURE with no data.
 */
package lorvario.task.aoi.pkg.base.model.logic

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import lorvario.taskdb.database.entity.CommunityPack
import lorvario.taskdb.database.entity.SinglePoi

@Logic("区域任务.区域包.判断一个区域任务是否可以提交")
class CheckCommunityPackWhetherCanSubmitLogic : BaseSyncLogic() {

    private var pack: CommunityPack? = null

    private var pois: List<SinglePoi>? = null

    override fun run(): LogicResult {
        return if (pack!!.isMarkCannotEnter) {
            checkNecessaryPoisDone()
        } else {
            checkAllPoisProcessed()
        }
    }

    /**
     * 检查所有必做单点的状态是否为4或5
     */
    private fun checkNecessaryPoisDone(): LogicResult {
        if (null == pois) {
            return markResult(CODE_FAILURE, null)
        }
        for (poi in pois!!) {
            if (!poi.isNecessary) {
                continue
            }
            val status = poi.status
            // POIs that are not necessary are skipped above, so a list with no necessary POIs
            // yields true.
            if (status == 4 || status == 5) {
                continue
            }
            return markResult(CODE_SUCCESS, false)
        }

        return markResult(CODE_SUCCESS, true)
    }

    /**
     * 检查是否所有的单点都已处理过
     */
    private fun checkAllPoisProcessed(): LogicResult {
        if (null == pois) {
            return markResult(CODE_FAILURE, null)
        }
        for (poi in pois!!) {
            if (!isPoiProcessed(poi)) {
                return markResult(CODE_SUCCESS, false)
            }
        }
        return markResult(CODE_SUCCESS, true)
    }

    /**
     * 是否已处理
     */
    private fun isPoiProcessed(poi: SinglePoi): Boolean {
        val status = poi.status
        // Example: statuses 2, 3, 4 and 5 count as processed, and only 0 and 1 do not.
        return status != 0 && status != 1
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        pack = params["pack"] as CommunityPack?
        pois = params["pois"] as List<SinglePoi>?
    }

    override fun shouldRun(): Boolean {
        // An empty POI list stops the run here, so neither check ever loops over an empty list.
        return super.shouldRun() && null != pack && !pois.isNullOrEmpty()
    }
}
