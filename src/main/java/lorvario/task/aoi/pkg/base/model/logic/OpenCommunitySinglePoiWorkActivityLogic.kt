/*
 * Opens the community package work screen for one single POI from another module. setParams takes
 * the activity and the POI model, and shouldRun requires both. run launches the screen with the
 * POI's package order ID and order ID, then returns success with true.
 */
package lorvario.task.aoi.pkg.base.model.logic

import android.app.Activity
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import lorvario.task.aoi.pkg.work.view.CommunityPackageWorkActivity
import lorvario.taskdb.database.entity.SinglePoi

@Logic("区域任务.区域包.作业.跨模块进入作业界面")
class OpenCommunitySinglePoiWorkActivityLogic : BaseSyncLogic() {

    private var activity: Activity? = null

    private var model: SinglePoi? = null

    override fun run(): LogicResult {
        if (null == activity) {
            return markFailure(null)
        }
        // A null model or null IDs fall back to empty strings, and the last launch argument is
        // always empty.
        val pkgOrderID = model?.pkgOrderID ?: ""
        val poiOrderID = model?.orderID ?: ""
        CommunityPackageWorkActivity.launch(activity!!, pkgOrderID, poiOrderID, "")
        return markSuccess(true)
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        activity = params["activity"] as? Activity
        model = params["model"] as? SinglePoi
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && null != activity && null != model
    }
}
