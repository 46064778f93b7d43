/*
 * Runs detection for one single-point order: it checks that the order exists locally, loads its
 * photos, and passes both through the router to the network detection logic. When that
 * asynchronous request returns, the callback maps the service status to a local order status and
 * queues the order update on the serial queue. It then queues one status write for each returned
 * photo. The result is code 4 with a pair of validity and tips, or code 5 with a message on
 * failure. shouldRun refuses to start unless setParams supplied a non-empty orderID.
 */
package lorvario.task.aoi.single.detecte.model

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher

import lorvario.task.aoi.pkg.work.model.entity.DetectionNetworkResponse
import lorvario.task.aoi.single.submit.log
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.IndividualPhotoDao
import lorvario.taskdb.database.dao.IndividualYardPoiDao

@Logic("区域任务.区域单点.作业.检测")
class DetectLogic : BaseAsynLogic() {

    private var orderID: String? = null

    /**
     * Set from the detection response before dispatchPicUpdates puts it into the result pair.
     */
    private var tips: String? = null

    override fun run() {
        // step 1
        // 查询单点信息
        val dao = yardPoiDao()
        // Only existence is checked; the returned row is not used.
        dao.queryPoiWithOrderId(orderID) ?: return markResult(5, "找不到 orderID = $orderID 的任务")

        // step 2
        // 查询单点的照片信息
        val photos = photoDao().queryAllPhotosWithOrderId(orderID)

        // These keys must match what DetectNetworkLogic.setParams reads.
        mapOf<Any, Any?>("orderID" to orderID, "photos" to photos).also { params ->
            LogicRouter.asynExecute("区域任务.单点.作业.网络请求.检测", params, ::onDetectNetworkFinish)
        }
    }

    private fun onDetectNetworkFinish(result: LogicResult) {
        // step 3
        // 处理检测结果
        if (result.isFailure) return markResult(5, "检测网络请求失败")
        val data = result.data
        // A result whose data is not a DetectionNetworkResponse, or has no data, counts as a
        // service error.
        val model = (data as? DetectionNetworkResponse)?.data ?: return markResult(5, "检测服务异常")

        this.tips = model.tips

        // Service status 1 or 2 becomes local status 2, which is reported as valid below; any
        // other value becomes 1, e.g. 3 gives 1.
        val newStatus = when (model.status) {
            1, 2 -> 2
            else -> 1
        }

        // The order update goes on the same serial queue as the photo writes below.
        ThreadDispatcher.serialQueue(Runnable {
            log("即将更新「$orderID」的状态为「$newStatus」")
            yardPoiDao().updateStatus(orderID, newStatus)
        })

        dispatchPicUpdates(model.pic_list, newStatus == 2)
    }

    private fun dispatchPicUpdates(photos: List<DetectionNetworkResponse.Data.PicStatus>?, isValid: Boolean) {
        // step 4
        // 遍历修改相片状态
        if (photos == null) return markResult(4, isValid to tips)

        photos.forEach {
            // Photos without an id are skipped.
            val id = it.pic_id ?: return@forEach
            // Any valid value other than 1 is stored as 0.
            val valid = if (it.valid == 1) 1 else 0
            ThreadDispatcher.serialQueue(UpdatePicStatusTask(id, valid, this))
        }

        markResult(4, isValid to tips)
    }

    /**
     * Holds the logic so the task can use its private photo DAO; Kotlin nested classes may call
     * private members of the outer class.
     */
    class UpdatePicStatusTask(private val picId: String, private val valid: Int, private val logic: DetectLogic) : Runnable {

        override fun run() {
            logic.photoDao().updateStatus(picId, valid)
        }
    }

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        this.orderID = stringOf(params, "orderID")
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && !orderID.isNullOrEmpty()
    }

    private fun yardPoiDao(): IndividualYardPoiDao = CommunityDatabase.getInstance().individualYardPoiDao

    private fun photoDao(): IndividualPhotoDao = CommunityDatabase.getInstance().individualPhotoDao
}
