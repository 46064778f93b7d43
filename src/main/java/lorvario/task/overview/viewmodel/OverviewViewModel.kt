/*
 * Loads the overview map's markers by firing five asynchronous logic-router queries with the same
 * uid and filter, each storing its list in its own field. Each call builds an EventCounter with
 * five keys, each reply reports one key through done(), and the counter's onZero callback starts
 * the merge. The merge runs on a concurrent queue, joins the stored lists in a fixed order and
 * posts the result to bundles. Replies from an older call are ignored by comparing their captured
 * counter with the current one.
 */
package lorvario.task.overview.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.autonavi.floor.android.log.KxLog
import com.autonavi.floor.android.modules.mvvm.viewmodel.BaseViewModel
import com.autonavi.gxdtaojin.concurrent.EventCounter
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.thread.dispatcher.ThreadDispatcher
import java.util.LinkedList
import lorvario.task.overview.FilterOptionDef
import lorvario.task.overview.MarkerBundle

class OverviewViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        /**
         * These keys go into the counter's array and into done(), so each handler's key must match
         * an entry in that array.
         */
        private const val roadLabelKey = "道路"
        private const val roadPackLabelKey = "道路包"
        private const val indoorLabelKey = "院内"
        private const val indoorPackLabelKey = "院内包"
        private const val areaPackLabelKey = "区域包"
        private const val areaLabelKey = "区域"
    }

    /**
     * Holds the counter of the latest queryAllTask call, and replies compare against it by
     * identity so that stale ones are dropped.
     */
    private var queryTaskCounter: EventCounter? = null;
    private var roadTasks: List<MarkerBundle>? = null
    private var roadPackTasks: List<MarkerBundle>? = null
    private var indoorMarkers: List<MarkerBundle>? = null
    private var communityPackMarkers: List<MarkerBundle>? = null
    private var areaMarkers: List<MarkerBundle>? = null
    private var areaPackMarkers: List<MarkerBundle>? = null

    /**
     * Receives the merged list from a background thread through postValue.
     */
    var bundles: MutableLiveData<List<MarkerBundle>> = MutableLiveData()

    private fun onAllTaskQueryFinished() {
        KxLog.i("ZHP_TEST", "onAllTaskQueryFinished")
        // This runs off the caller's thread, which is why the result is posted rather than set.
        ThreadDispatcher.concurrentQueue(object : Runnable {
            override fun run() {
                KxLog.i("ZHP_TEST", "onAllTaskQueryFinished - concurrentQueue")
                // The order of the addAll calls fixes the output order: road, road pack, indoor,
                // community pack, area, area pack. Null fields are skipped, so they add nothing.
                val list = LinkedList<MarkerBundle>()
                roadTasks?.let {
                    list.addAll(it)
                }
                roadPackTasks?.let {
                    list.addAll(it)
                }
                indoorMarkers?.let {
                    list.addAll(it)
                }
                communityPackMarkers?.let {
                    list.addAll(it)
                }
                areaMarkers?.let {
                    list.addAll(it)
                }
                areaPackMarkers?.let {
                    list.addAll(it)
                }
                bundles.postValue(list)
                hideLoading()
            }

        })
    }

    /**
     * 查询任务
     * @param filter [filterOptions]
     */
    fun queryAllTask(uid: String, @FilterOptionDef filter: Int) {
        showLoading()
        // A fresh counter is made for each call, and each handler below reports one of these five
        // keys.
        val counter = EventCounter(
            arrayOf(
                roadLabelKey,
                roadPackLabelKey,
                indoorLabelKey,
                areaLabelKey,
                areaPackLabelKey
            ),
            onZero = { onAllTaskQueryFinished() })
        queryTaskCounter = counter
        // All five requests share this one map instance.
        val map = mutableMapOf<String, Any>()
        map["filterOptions"] = filter
        map["uid"] = uid
        LogicRouter.asynExecute(
            "任务全览.道路.获取当前用户的所有道路任务",
            map,
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    KxLog.i("ZHP_TEST", "Done - 道路")
                    // Once a newer queryAllTask call has replaced queryTaskCounter, this reply
                    // belongs to the old counter and is dropped without touching the fields.
                    if (queryTaskCounter !== counter) return
                    // Null data leaves the field null, which the merge then skips; data that is
                    // not a list fails the cast.
                    roadTasks = result.data as List<MarkerBundle>?
                    queryTaskCounter?.done(roadLabelKey)
                }
            })
        LogicRouter.asynExecute(
            "任务全览.道路.获取当前用户的所有道路包任务",
            map,
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    KxLog.i("ZHP_TEST", "Done - 道路包")
                    if (queryTaskCounter !== counter) return
                    roadPackTasks = result.data as List<MarkerBundle>?
                    queryTaskCounter?.done(roadPackLabelKey)
                }
            })
        LogicRouter.asynExecute(
            "任务全览.院内.院内单点.获取用户所有单点的MarkerOptions",
            map,
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    KxLog.i("ZHP_TEST", "Done - 院内单点")
                    if (queryTaskCounter !== counter) return
                    indoorMarkers = result.data as List<MarkerBundle>?
                    queryTaskCounter?.done(indoorLabelKey)
                }
            })
        LogicRouter.asynExecute(
            "任务全览.区域.区域包.获取用户所有包内单点的MarkerOptions",
            map,
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    KxLog.i("ZHP_TEST", "Done - 区域包")
                    if (queryTaskCounter !== counter) return
                    areaPackMarkers = result.data as List<MarkerBundle>?
                    queryTaskCounter?.done(areaPackLabelKey)
                }
            })
        LogicRouter.asynExecute(
            "区域全览.区域.区域单点.获取用户所有单点的MarkerOptions",
            map,
            object : ILogicHandler {
                override fun onResponse(result: LogicResult) {
                    KxLog.i("ZHP_TEST", "Done - 院内单点")
                    if (queryTaskCounter !== counter) return
                    areaMarkers = result.data as List<MarkerBundle>?
                    queryTaskCounter?.done(areaLabelKey)
                }
            })
    }

}
