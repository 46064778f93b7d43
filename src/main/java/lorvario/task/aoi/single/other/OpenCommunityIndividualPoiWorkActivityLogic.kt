/*
 * Opens the single-point work screen from another module, using an activity and a yard point
 * passed as router parameters; it runs only when both are set.
 */
package lorvario.task.aoi.single.other

import android.app.Activity

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import lorvario.task.aoi.single.work.view.CommunitySingleWorkActivity
import lorvario.taskdb.database.entity.IndividualYardPoi

@Logic("区域任务.区域单点.作业.跨模块进入作业界面")
class OpenCommunityIndividualPoiWorkActivityLogic : BaseSyncLogic() {
    private var activity: Activity? = null
    private var yardPoi: IndividualYardPoi? = null

    override fun shouldRun(): Boolean {
        return super.shouldRun() && activity != null && yardPoi != null
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        // A missing or non-Activity value here fails the cast, while the point below simply
        // becomes null when absent or of another type.
        this.activity = params["activity"] as Activity
        this.yardPoi = params["model"] as? IndividualYardPoi
    }

    override fun run(): LogicResult {
        activity?.let { activity ->
            CommunitySingleWorkActivity.start(activity, yardPoi?.orderID ?: "")
            return markSuccess(true)
        }
        // Reached only when no activity was set.
        return markFailure(null)
    }
}
