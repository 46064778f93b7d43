/*
 * Builds map marker bundles for the task overview from the logged-in user's yard POIs in the local
 * community database. setParams must run first, since it supplies the filter option and user id
 * that pick the DAO query. The rows are then filtered and turned into MarkerBundles. Each bundle
 * carries the marker options, the POI itself, its name and its formatted price.
 */
package lorvario.task.community.single.other

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.autonavi.floor.android.kotlin.extension.intOf
import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import java.util.Locale

import lorvario.task.community.single.other.view.map.createBitmapDescriptor
import lorvario.task.community.single.submit.SubmitManager
import lorvario.task.overview.MarkerBundle
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.IndividualYardPoi

@Logic("任务全览.院内.院内单点.获取用户所有单点的MarkerOptions")
class QueryMarkerOptionsForTaskOverviewLogic : BaseSyncLogic() {

    companion object {

        private const val FILTER_TASK_NOT_SUBMITTED = 2
        private const val FILTER_TASK_FINISHED = 3

        /**
         * Type tag stamped on every bundle this logic returns.
         */
        private const val TYPE_ALL_TASK = 3
    }

    private var filterOptions: Int? = null

    // 登陆用户的 id
    private var userId: String? = null

    /**
     * The marker sits at the POI's lat/lng, and its icon is chosen from the POI status by
     * createBitmapDescriptor.
     */
    private fun createMarkerOptions(poi: IndividualYardPoi): MarkerOptions {

        val markerOptions = MarkerOptions()

        val latLng = LatLng(poi.lat, poi.lng)
        markerOptions.position(latLng)

        val bitmapDescriptor = createBitmapDescriptor(poi.status)
        markerOptions.icon(bitmapDescriptor)

        return markerOptions
    }

    // 返回一个集合
    // 集合中某一个元素我定义为是一个包裹(Bundle) 包含了该单点的位置信息, 样式信息
    override fun run(): LogicResult {

        val dao = CommunityDatabase.getInstance().individualYardPoiDao

        // Filter 2 loads statuses 0 and 1, filter 3 loads status 2, and any other value, including
        // null, loads all of the user's tasks.
        val bundleList: List<MarkerBundle>? = (when (filterOptions) {
            FILTER_TASK_NOT_SUBMITTED -> {
                dao.queryAllTaskWithStatus(userId, 0, 1)
            }
            FILTER_TASK_FINISHED -> {
                dao.queryAllTaskWithStatus(userId, 2)
            }
            else -> {
                dao.queryAllTaskWithUserID(userId)
            }
        })?.filter {
            SubmitManager.isSubmittingOrWaiting(it.orderID).not()
        }?.map {

            val markerOptions = createMarkerOptions(it);
            val name = it.name
            // Formats the price with two decimals, so 3.5 becomes "3.50".
            val price = String.format(Locale.CHINA, "%.02f", it.price)

            MarkerBundle(TYPE_ALL_TASK, markerOptions, it, name, price)
        }

        return markResult(4, bundleList)
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)

        filterOptions = intOf(params, "filterOptions")
        userId = stringOf(params, "uid")

    }

}
