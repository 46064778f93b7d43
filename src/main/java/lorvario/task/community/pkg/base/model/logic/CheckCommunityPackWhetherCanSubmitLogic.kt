/*
 * Decides whether a community pack may be submitted, based on the states of its single points.
 * setParams must run first to supply the pack and its point list, and shouldRun blocks execution
 * unless both exist and the list has at least one point. run then applies one of two rules. A pack
 * marked as cannot-enter needs only its necessary points in status 4 or 5. Any other pack needs
 * every point past status 0 and 1. Both rules report the answer as a boolean under result code 4.
 */
package lorvario.task.community.pkg.base.model.logic

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import lorvario.taskdb.database.entity.CommunityPack
import lorvario.taskdb.database.entity.SinglePoi

/**
 * 判断一个院内任务是否可以提交
 */
@Logic("院内任务.院内包.判断一个院内任务是否可以提交")
class CheckCommunityPackWhetherCanSubmitLogic : BaseSyncLogic() {
    private var pack: CommunityPack? = null
    private var pois: List<SinglePoi>? = null

    override fun shouldRun(): Boolean {
        // An empty list is rejected here, so run never reports true for a pack with no points.
        if (!super.shouldRun() || pack == null || pois == null || pois!!.isEmpty()) {
            return false
        }
        return true
    }

    override fun run(): LogicResult {
        return if (pack!!.isMarkCannotEnter) {
            checkNecessaryPoisFinished()
        } else {
            checkPoisSubmittable()
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // These casts are unchecked. A missing key yields null, which shouldRun then rejects, but
        // a value of the wrong type throws.
        pack = params["pack"] as CommunityPack?
        pois = params["pois"] as List<SinglePoi>?
    }

    /**
     * 检查是否所有的单点都变成了已完成状态
     */
    private fun checkPoisSubmittable(): LogicResult {
        val poiList = pois ?: return markResult(5, null)
        // Stops at the first unfinished point, so one point in status 0 or 1 is enough to block
        // submission.
        for (poi in poiList) {
            if (!isPoiCompleted(poi)) {
                return markResult(4, false)
            }
        }
        return markResult(4, true)
    }

    /**
     * 检查标记不可进入状态下，所有必要单点的状态是否都为 4 或 5
     */
    private fun checkNecessaryPoisFinished(): LogicResult {
        val poiList = pois
                ?: return markResult(5, null)
        // Points that are not necessary are ignored under this rule, whatever their status.
        for (poi in poiList) {
            if (!poi.isNecessary) {
                continue
            }
            if (poi.status != 4
                    && poi.status != 5) {
                return markResult(4, false)
            }
        }
        return markResult(4, true)
    }

    /**
     * 判断某个单点当前是否已经处理完毕，可以进入下一个流程
     */
    private fun isPoiCompleted(poi: SinglePoi): Boolean {
        // Every status except 0 and 1 counts as done, so a point in status 2 or 3 does not block
        // submission.
        return poi.status != 0
                && poi.status != 1
    }
}
