/*
 * Runs the detection check for one order: loads its task and photos, sends them to the detection
 * network logic, then applies the reply. The reply's status decides pass or fail for the task, and
 * its per-picture validity is written to each photo; both writes are queued on the serial
 * dispatcher.
 */
package lorvario.task.community.single.detecte.model

import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.community.pkg.work.model.entity.DetectionNetworkResponse
import lorvario.task.community.single.submit.log
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.IndividualPhotoDao
import lorvario.taskdb.database.dao.IndividualYardPoiDao

/**
 * 检测逻辑，包含异步
 */
@Logic("院内任务.院内单点.作业.检测")
class DetectLogic : BaseAsynLogic() {
    // 订单ID
    private var orderID: String? = null
    // 检测结果提示语
    private var tips: String? = null

    /**
     * Each call fetches the DAO from the database singleton rather than caching it.
     */
    private fun photoDao(): IndividualPhotoDao = CommunityDatabase.getInstance().individualPhotoDao
    private fun yardPoiDao(): IndividualYardPoiDao = CommunityDatabase.getInstance().individualYardPoiDao

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        orderID = stringOf(params, "orderID")
    }

    override fun shouldRun(): Boolean {
        // Requires a non-empty orderID, so run never starts without one.
        return super.shouldRun() && !orderID.isNullOrEmpty()
    }

    override fun run() {
        val poi = yardPoiDao().queryPoiWithOrderId(orderID)
        // With no task for the order, fail with code 5 and skip the network call.
        if (poi == null) {
            markResult(5, "找不到 orderID = $orderID 的任务")
            return
        }
        val photos = photoDao().queryAllPhotosWithOrderId(orderID)
        // The keys "orderID" and "photos" must match what DetectNetworkLogic.setParams reads; the
        // reply comes back through onDetectNetworkFinish.
        LogicRouter.asynExecute("院内任务.单点.作业.网络请求.检测", mapOf("orderID" to orderID, "photos" to photos), this::onDetectNetworkFinish)
    }

    private fun onDetectNetworkFinish(result: LogicResult) {
        // 检测接口请求失败
        if (result.isFailure()) {
            markResult(5, "检测网络请求失败")
            return
        }
        // 检测接口未返回数据
        val data = (result.data as? DetectionNetworkResponse)?.data
        if (data == null) {
            markResult(5, "检测服务异常")
            return
        }
        // 检测结果提示语
        tips = data.tips
        // 检测结果，通过 or 不通过
        val passOrNot = data.status == 1 || data.status == 2
        ThreadDispatcher.serialQueue {
            // 更新任务状态
            val newStatus = if (passOrNot) 2 else 1
            log("即将更新「$orderID」的状态为「$newStatus」")
            yardPoiDao().updateStatus(orderID, newStatus)
        }

        val picStatusList = data.pic_list
        // Without a picture list the task update is still queued and the result still reports code
        // 4.
        if (picStatusList == null) {
            markResult(4, passOrNot to tips)
            return
        }
        // 按检测结果逐张更新图片状态，valid 为 1 记为有效
        for (item in picStatusList) {
            // Items without a pic_id are skipped.
            val picID = item.pic_id ?: continue
            // Only valid == 1 marks a photo valid; any other value, including null, stores 0.
            val status = if (item.valid == 1) 1 else 0
            ThreadDispatcher.serialQueue(PhotoStatusUpdater(picID, status))
        }

        markResult(4, passOrNot to tips)
    }

    /**
     * Holds its own id and status so each queued update writes the right photo.
     */
    private inner class PhotoStatusUpdater(
        private val picID: String,
        private val status: Int
    ) : Runnable {
        override fun run() {
            photoDao().updateStatus(picID, status)
        }
    }
}
