/*
 * Opens the single-point work screen for a yard POI when another module asks for it through the
 * logic router. setParams reads the calling activity and the POI model from the params map.
 * shouldRun then requires both to be non-null. run starts the screen with the POI's order ID.
 */
package lorvario.task.community.single.other

import android.app.Activity

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import lorvario.task.community.single.work.view.CommunitySingleWorkActivity
import lorvario.taskdb.database.entity.IndividualYardPoi

@Logic("院内任务.院内单点.作业.跨模块进入作业界面")
class OpenCommunityIndividualPoiWorkActivityLogic : BaseSyncLogic() {

    private var activity: Activity? = null

    private var yardPoi: IndividualYardPoi? = null


    override fun setParams(params: Map<*, *>) {
        super.setParams(params)

        // The activity entry must be present and be an Activity, or this cast throws; a missing or
        // mistyped model only leaves yardPoi null.
        activity = params["activity"] as Activity
        yardPoi = params["model"] as? IndividualYardPoi
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() &&
            activity != null &&
            yardPoi != null
    }

    override fun run(): LogicResult {

        activity?.let {
            // A null order ID is passed on as an empty string.
            val orderID = yardPoi?.orderID.orEmpty()
            CommunitySingleWorkActivity.start(it, orderID)

            return markSuccess(true);

        }

        // Reached only when activity is null.
        return markFailure(null);

    }

}
