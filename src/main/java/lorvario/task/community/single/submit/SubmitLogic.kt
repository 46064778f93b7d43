package lorvario.task.community.single.submit

import android.text.TextUtils
import com.autonavi.floor.android.kotlin.extension.sizeOrZero
import com.autonavi.floor.android.kotlin.extension.stringOf
import com.prinefen.router.logic.BaseAsynLogic
import com.prinefen.router.logic.ILogicHandler
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.LogicRouter
import com.prinefen.router.logic.annotation.Logic
import com.prinefen.thread.dispatcher.ThreadDispatcher
import lorvario.task.aoi.single.submit.hadoop.ConcurrencyHadoop
import lorvario.task.aoi.single.submit.hadoop.Hadoop.IAction
import lorvario.task.aoi.single.submit.hadoop.Hadoop.IFinishCallback
import lorvario.task.aoi.single.submit.notifySuccess
import lorvario.task.aoi.single.submit.toFinishCallback
import lorvario.task.aoi.single.submit.toSubmitOneAction
import lorvario.taskdb.database.CommunityDatabase
import lorvario.taskdb.database.dao.IndividualPhotoDao
import lorvario.taskdb.database.dao.IndividualYardPoiDao
import lorvario.taskdb.database.entity.IndividualPhoto
import lorvario.taskdb.database.entity.IndividualYardPoi
import java.util.LinkedList

@Logic("院内.单点.提交一个POI")
/**
 * 提交逻辑的分 2 部分：
 *
 * 1. 上传照片
 * 2. 发起 finish 请求
 *
 * 上传照片的过程中允许出现一次失败，如果第一次失败可以立即进行第二次尝试，第二次失败后将不再进行第三次尝试了，直接提示用户检查拍照的照片。
 * 上传照片成功之后，标记数据库的字段代表已提交。
 *
 * finish 请求成功之后删除本地数据库以及存储在本地的图片，不成功就直接返回失败结果。
 * */
class SubmitLogic : BaseAsynLogic() {
    private var orderId: String? = null
    private var poi: IndividualYardPoi? = null
    private var submitOnePhotoAction: IAction<IndividualPhoto, Pair<Boolean, IndividualPhoto?>>? = null
    private var onAllPhotoSubmitCallback: IFinishCallback<Pair<Boolean, IndividualPhoto?>>? = null
    private var onAllPhotoRetrySubmitCallback: IFinishCallback<Pair<Boolean, IndividualPhoto?>>? = null

    private fun getPoiDao(): IndividualYardPoiDao = CommunityDatabase.getInstance().individualYardPoiDao

    private fun getPhotoDao(): IndividualPhotoDao = CommunityDatabase.getInstance().individualPhotoDao

    /**
     * Nothing runs without a non-empty orderID. Every later query and request is keyed by it.
     */
    override fun shouldRun(): Boolean = super.shouldRun() && !TextUtils.isEmpty(orderId)

    override fun setParams(params: Map<*, *>) {
        super.setParams(params)

        orderId = stringOf(params, "orderID")
    }

    override fun run() {
        if (checkAndHandleStop()) {
            return
        }

        // Stop is checked again after each asynchronous hop, because a stop may arrive while
        // waiting.
        LogicRouter.asynExecute("院内任务.院内单点.作业.检测", mapOf("orderID" to orderId), object : ILogicHandler {
            override fun onResponse(result: LogicResult) {
                if (checkAndHandleStop()) {
                    return
                }

                ThreadDispatcher.serialQueue {
                    if (checkAndHandleStop()) {
                        return@serialQueue
                    }

                    poi = getPoiDao().queryPoiWithOrderId(orderId)
                    val thePoi = poi
                    if (thePoi == null) {
                        markResult(5, "找不到对应的任务")
                        return@serialQueue
                    }

                    if (!thePoi.isCheckValid()) {
                        log("[提交Logic] -> ${poi?.orderID} 任务检测不通过")
                        markResult(5, "任务检测不通过")
                        return@serialQueue
                    }

                    // prepareSubmit must run before submitSurplusPhotos, which dereferences the
                    // action and callback with !!.
                    prepareSubmit()

                    submitSurplusPhotos()
                }
            }
        })
    }

    /**
     * Always returns true once a stop is requested, so callers must return. markResult is called
     * at most once here, guarded by mIsMarked.
     */
    private fun checkAndHandleStop(): Boolean {
        return if (isShouldStopped) {
            if (!mIsMarked) {
                log("取消了提交")
                markResult(5, "已取消提交")
            } else {
                log("已经调用过 markResult 了")
            }
            true
        } else {
            false
        }
    }

    private fun prepareSubmit() {
        submitOnePhotoAction = toSubmitOneAction { photo, notifier ->
            if (photo == null) {
                notifier.notifySuccess(photo)
                return@toSubmitOneAction
            }

            if (checkAndHandleStop()) {
                // A stop before upload reports the photo as failed without sending it.
                notifier.notifyFinish(false to photo)
                return@toSubmitOneAction
            }

            LogicRouter.asynExecute("院内.单点.提交.网络请求.上传一张照片",
                    mapOf("orderID" to orderId, "photo" to photo),
                    object : ILogicHandler {
                        override fun onResponse(result: LogicResult) {
                            log("照片[${photo.picID}]上传完成，isSuccess = ${result.isSuccess}")

                            // 上传照片结果返回时再检测一次，避免上传过程中请求了结束
                            if (checkAndHandleStop()) {
                                // After a stop, the outcome is only passed on. isSubmitted is not
                                // set and nothing is written to the database.
                                notifier.notifyFinish(result.isSuccess to photo)
                                return
                            }

                            if (result.isSuccess) {
                                photo.isSubmitted = true
                                // Database writes go through the serial queue.
                                ThreadDispatcher.serialQueue {
                                    getPhotoDao().update(photo)
                                }
                            }
                            log("照片[${photo.picID}]更新进度，照片上传结果->${result.isSuccess}")

                            notifier.notifyFinish(result.isSuccess to photo)
                        }
                    })
        }

        onAllPhotoSubmitCallback = toFinishCallback { finishList ->

            markPhotosSubmitted(finishList)

            if (checkAndHandleStop()) {
                return@toFinishCallback
            }

            // Null entries have no first value and are not counted as failures.
            val failedList = finishList.filter { it?.first == false }
            val failedCount = failedList.sizeOrZero()
            log("第一次上传，失败的照片有 $failedCount 张")
            if (failedCount <= 0) {
                sendFinishRequest()
                return@toFinishCallback
            }

            // Failed entries without a photo cannot be retried and are dropped from the retry
            // list.
            val photos = ArrayList<IndividualPhoto>(failedCount)
            failedList.forEach {
                val photo = it?.second
                if (photo != null) {
                    photos.add(photo)
                    log("第一次上传，失败的照片picID:[${photo.picID}]")
                }
            }

            // 准备进行下一次的尝试，把失败的全部抓出来然后一样的做，仅重试一次。
            ConcurrencyHadoop(photos, submitOnePhotoAction!!, onAllPhotoRetrySubmitCallback!!)
                    .apply { maxConcurrency = 3 }
                    .start()
        }

        // The retry round runs once. Any photo failing twice fails the whole submit with code 5.
        onAllPhotoRetrySubmitCallback = toFinishCallback { finishList ->
            if (checkAndHandleStop()) {
                return@toFinishCallback
            }

            // 第二次失败的直接标记成失败，没有其他办法了
            val failures = finishList
                    .filter { it?.first == false }
            val failedCount = failures.sizeOrZero()

            if (failedCount > 0) {
                log("第二次上传，失败的照片有 $failedCount 张")
                failures.forEach {
                    val photo = it?.second
                    if (photo != null) {
                        log("第二次上传，失败的照片picID:[${photo.picID}]")
                    }
                }
                markResult(5, "请检查已拍照片")
                return@toFinishCallback
            }

            log("第二次提交时，所有照片都提交成功，准备发起 finish 请求")
            sendFinishRequest()
        }
    }

    /**
     * Only successful entries whose photo has a non-null picID are collected. An empty list is
     * still passed to the DAO.
     */
    private fun markPhotosSubmitted(list: List<Pair<Boolean, IndividualPhoto?>?>) {
        val picIds = LinkedList<String>()
        list.filter { it?.first == true }
                .forEach {
                    val photo = it?.second
                    if (photo != null) {
                        photo.picID?.let { picIds.add(it) }
                    }
                }
        ThreadDispatcher.serialQueue {
            getPhotoDao().markSubmittedWithPicIDs(picIds)
        }
    }

    private fun submitSurplusPhotos() {
        ThreadDispatcher.serialQueue {
            if (checkAndHandleStop()) {
                return@serialQueue
            }

            // Runs on the serial queue after prepareSubmit has assigned the action and callbacks.
            // At most 3 photos upload at once.
            val list = getPhotoDao().querySurplusPhotosWithOrderId(orderId)

            ConcurrencyHadoop(list, submitOnePhotoAction!!, onAllPhotoSubmitCallback!!)
                    .apply { maxConcurrency = 3 }
                    .start()
        }
    }

    // 用于删除本地数据库和相应保存在本地的文件
    private fun deleteLocalDataAndFinish() {
        if (checkAndHandleStop()) {
            return
        }

        LogicRouter.asynExecute("院内任务.院内单点.记录.网络请求.删除任务包数据库和相应文件操作",
                mapOf("taskID" to poi?.orderID),
                object : ILogicHandler {
                    override fun onResponse(result: LogicResult) {
                        if (result.isSuccess) {
                            log("${poi?.orderID} 数据库和文件删除成功")
                            // Success is reported only after both the finish request and the local
                            // deletion have succeeded.
                            markResult(4, "提交完成")
                        } else {
                            markResult(5, "删除本地数据库和文件时失败")
                        }
                    }
                })
    }

    // 发起最后的 finish 请求
    private fun sendFinishRequest() {
        // On stop, the order's status is set to 2 through SubmitManager. The result itself is
        // marked inside checkAndHandleStop.
        if (checkAndHandleStop()) {
            orderId?.let {
                SubmitManager.updatePoiStatus(it, 2)
            }

            return
        }

        LogicRouter.asynExecute("院内.单点.提交.网络请求.发起Finish请求",
                mapOf("poi" to poi),
                object : ILogicHandler {
                    override fun onResponse(result: LogicResult) {
                        if (result.isFailure) {
                            log(" ${poi?.orderID} 发起 finish 请求时失败")
                            markResult(5, "发起最终请求时失败")
                            return
                        }

                        // 请求成功之后就可以删除数据库和照片了。
                        deleteLocalDataAndFinish()
                    }
                })
    }

    override fun tryStop() {
        log("[院内.单点.提交一个POI] 收到了停止事件")
        super.tryStop()
    }
}
