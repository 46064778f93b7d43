/*
 * Builds map markers for one user's single points, for the task overview. The filter option picks
 * which database query to run. Points in the submit queue are dropped, and each remaining point is
 * wrapped in a MarkerBundle with its options, name and formatted price. A null query result passes
 * through as a null list.
 */
package lorvario.task.aoi.single.other

import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.autonavi.floor.android.kotlin.extension.intOf
import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import java.util.Locale

import lorvario.task.aoi.single.other.view.map.createBitmapDescriptor
import lorvario.task.aoi.single.submit.SubmitManager
import lorvario.task.overview.MarkerBundle
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.IndividualYardPoi

@Logic("区域全览.区域.区域单点.获取用户所有单点的MarkerOptions")
class QueryMarkerOptionsForTaskOverviewLogic : BaseSyncLogic() {
    private var filterOption: Int? = null
    private var userId: String? = null

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        this.filterOption = intOf(params, "filterOptions")
        this.userId = stringOf(params, "uid")
    }

    override fun run(): LogicResult {
        val dao = CommunityDatabase.getInstance().individualYardPoiDao
        // Option 2 loads statuses 0 and 1, and option 3 loads status 2; a null or any other value
        // loads every task of the user.
        val poiList: List<IndividualYardPoi>? = when (filterOption) {
            2 -> {
                dao.queryAllTaskWithStatus(
                    userId,
                    0, 1
                )
            }
            3 -> {
                dao.queryAllTaskWithStatus(
                    userId,
                    2
                )
            }
            else -> {
                dao.queryAllTaskWithUserID(userId)
            }
        }

        // Points that are being submitted or waiting to be submitted get no marker
        val markerOptionsList = poiList
            ?.filter { pair ->
                !SubmitManager.isSubmittingOrWaiting(pair.orderID)
            }
            ?.map { poi ->
                val markerOptions: MarkerOptions = createMarkerOptions(poi)
                // The price is formatted to two decimals, so 3.456 becomes "3.46".
                val marker: MarkerBundle = MarkerBundle(
                    5,
                    markerOptions,
                    poi,
                    poi.name,
                    String.format(Locale.CHINA, "%.02f", poi.price)
                )
                marker
            }
        return markResult(4, markerOptionsList)
    }

    /**
     * The icon follows the point's status through createBitmapDescriptor.
     */
    private fun createMarkerOptions(poi: IndividualYardPoi): MarkerOptions {
        return MarkerOptions()
            .position(LatLng(poi.lat, poi.lng))
            .icon(createBitmapDescriptor(poi.status))
    }
}
