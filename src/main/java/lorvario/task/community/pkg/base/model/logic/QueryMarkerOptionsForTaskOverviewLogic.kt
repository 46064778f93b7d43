/*
 * Builds the map markers that the task overview shows for a user's single points. setParams reads
 * the user ID and a filter option. run uses the option to choose a status query, drops necessary
 * points and points whose package is queued or submitting, and wraps each remaining point in a
 * MarkerBundle. The result is returned under code 4.
 */
package lorvario.task.community.pkg.base.model.logic

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.autonavi.floor.android.kotlin.extension.intOf
import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic

import java.util.Locale

import lorvario.task.community.R
import lorvario.task.community.pkg.submit.CommunityPackSubmitManager
import lorvario.task.overview.MarkerBundle
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.SinglePoi

/**
 * 任务全览获取用户所有包内单点的信息
 */
@Logic("任务全览.院内.院内包.获取用户所有包内单点的MarkerOptions")
class QueryMarkerOptionsForTaskOverviewLogic : BaseSyncLogic() {
    private var userId: String? = null
    private var filterOption: Int? = null

    override fun run(): LogicResult {
        val poiDao = CommunityDatabase.getInstance().singlePoiDao
        // Option 2 keeps statuses 0 to 3, option 3 keeps only status 4, and a missing or other
        // value returns every point.
        val rawPoiList = when (filterOption) {
            2 -> poiDao.queryAllSinglePoiWithStatus(userId, 0, 1, 2, 3)
            3 -> poiDao.queryAllSinglePoiWithStatus(userId, 4)
            else -> poiDao.queryAllSinglePoi(userId)
        }

        val poiList = rawPoiList
                .filter { !it.isNecessary }
        val submitManager = CommunityPackSubmitManager.getInstance()
        val marketBundleList = poiList
                .filter { !submitManager.isPackageInQueueOrSubmitting(it.pkgOrderID) }
                .map { poi ->
                    MarkerBundle(
                            4,
                            // markerOptions
                            createMarkerOptions(poi),
                            // data
                            poi,
                            // locationName
                            poi.name,
                            // markerIconText
                            String.format(Locale.CHINA, "%.02f", poi.price))
                }

        return markResult(4, marketBundleList)
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        filterOption = intOf(params, "filterOptions")
        userId = stringOf(params, "uid")
    }

    /**
     * Places the marker at the point's coordinates. The icon shows done for statuses 4 and 5,
     * error for status 2, and not done for every other status, including 0, 1 and 3.
     */
    private fun createMarkerOptions(data: SinglePoi): MarkerOptions {
        val options = MarkerOptions()
        options.position(LatLng(data.lat, data.lng))
        val markerIconDrawable = when (data.status) {
            4, 5 -> R.drawable.ic_marker_yard_poi_done
            2 -> R.drawable.ic_marker_yard_poi_error
            else -> R.drawable.ic_marker_yard_poi_undo
        }
        options.icon(BitmapDescriptorFactory.fromResource(markerIconDrawable))
        return options
    }
}
