/*
 * Opens the work screen for one single point from another module. The caller passes the activity
 * and the point through setParams. shouldRun requires both, and run starts the work activity with
 * the point's package order ID and its own order ID.
 */
package lorvario.task.community.pkg.base.model.logic

import android.app.Activity

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import lorvario.task.community.pkg.work.view.CommunityPackageWorkActivity
import lorvario.taskdb.database.entity.SinglePoi

@Logic("院内任务.院内包.作业.跨模块进入作业界面")
class OpenCommunitySinglePoiWorkActivityLogic : BaseSyncLogic() {
    private var activity: Activity? = null
    private var poi: SinglePoi? = null

    override fun shouldRun(): Boolean {
        return super.shouldRun() && activity != null && poi != null
    }

    override fun run(): LogicResult {
        if (activity == null) {
            return markFailure(null)
        }

        // Missing IDs are passed on as empty strings instead of null.
        CommunityPackageWorkActivity.start(activity!!, poi?.pkgOrderID ?: "", poi?.orderID ?: "")
        return markSuccess(true)
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // Unlike the point, this cast is not a safe cast, so a missing or non-Activity value
        // throws here.
        activity = params["activity"] as Activity
        // A value of the wrong type becomes null through the safe cast, and shouldRun then stops
        // the logic from running.
        poi = params["model"] as? SinglePoi
    }
}
