/*
 * Builds map marker bundles for the task overview from a user's single POIs. run selects POIs by
 * uid and filterOptions and drops the necessary ones. It also drops POIs whose package
 * CommunityPackSubmitManager reports as queued or submitting. Each remaining POI becomes a
 * MarkerBundle with its marker options, name and formatted price, and the list is returned with
 * CODE_SUCCESS.
 */
package lorvario.task.aoi.pkg.base.model.logic

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.autonavi.floor.android.kotlin.extension.intOf
import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import java.util.Locale
import lorvario.task.aoi.R
import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager
import lorvario.task.overview.MarkerBundle
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.entity.SinglePoi

// 任务全览.区域.区域包.获取用户所有包内单点的MarkerOptions
@Logic("任务全览.区域.区域包.获取用户所有包内单点的MarkerOptions")
class QueryMarkerOptionsForTaskOverviewLogic : BaseSyncLogic() {
    private var uid: String? = null
    private var filterOptions: Int?=null

    override fun run(): LogicResult {
        val db = CommunityDatabase.getInstance()
        val dao = db.singlePoiDao
        // filterOptions 2 keeps statuses 0 to 3, and 3 keeps only status 4. Any other value,
        // including null, keeps all statuses.
        val allSinglePoi = when(filterOptions){
            2 -> dao.queryAllSinglePoiWithStatus(uid, 0, 1, 2, 3)
            3 -> dao.queryAllSinglePoiWithStatus(uid, 4)
            else -> dao.queryAllSinglePoi(uid)
        }
        // Only POIs whose isNecessary is false go on to the overview map.
        val tempPois = allSinglePoi.filter { !it.isNecessary }
        val submitManager = CommunityPackSubmitManager.getInstance()
        // 过滤掉所在包正在提交或在提交队列中的单点
        val noSubmitPois = tempPois.filter { !submitManager.isPackageInQueueOrSubmitting(it.pkgOrderID) }

        val markerBundles = noSubmitPois.map {
            val markerOptions = buildMarkerOptions(it)
            val name = it.name
            // Two decimals with a Chinese locale, so a price of 12.5 becomes "12.50".
            val price = String.format(Locale.CHINA, "%.02f", it.price)
            MarkerBundle(6, markerOptions, it, name, price)
        }

        return markResult(CODE_SUCCESS, markerBundles)
    }

    private fun buildMarkerOptions(poi: SinglePoi): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.position(LatLng(poi.lat, poi.lng))
        // Statuses 4 and 5 get the done icon and 2 gets the error icon. Every other status gets
        // the default package icon.
        val resId = when (poi.status) {
            4, 5 -> R.drawable.ic_marker_yard_poi_done
            2 -> R.drawable.ic_marker_yard_poi_error
            else -> R.drawable.ic_marker_aoi_package
        }
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resId))

        return markerOptions
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        filterOptions = intOf(params, "filterOptions")
        uid = stringOf(params, "uid")
    }
}
