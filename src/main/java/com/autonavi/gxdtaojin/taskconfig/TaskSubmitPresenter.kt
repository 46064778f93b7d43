/*
 * Submits one locally collected task at a time to the server. submitData marks the task in
 * progressMap and launches a coroutine on the IO scope that runs start. start walks each stored
 * page form, uploads the files behind photo, video and SLAM fields, rewrites each field's value
 * with the upload result and commits each page, then uploads the GPS trace and sends the finish
 * request. Callback-based network and OSS calls are wrapped with suspendCoroutine, so each step
 * returns null on success or an error string. progressMap and uploadSizeMap are shared state keyed
 * by task id, and results reach the listener registered by setViewCallback on the main thread.
 */
package com.autonavi.gxdtaojin.taskconfig

import android.content.Context
import androidx.annotation.WorkerThread
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.autonavi.gxdtaojin.widget.CPCommonDialog
import com.alsavio.slam.db.SlamDatabase
import com.alsavio.taskconfig.model.FieldUploadData
import com.alsavio.taskconfig.model.PhotoShootData
import com.alsavio.taskconfig.model.UploadSlamData
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import lorvario.taskdb.database.CommunityDatabase
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.CommunityEntity
import unnamed.ConfigPhotoDaoImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.FileUtils
import com.alsavio.basic.utils.GsonUtils
import unnamed.LoadingDialog
import unnamed.LocationSourceManager
import unnamed.Logger
import unnamed.NetworkUtil
import unnamed.NetworkUtils
import unnamed.OssUploadHelper
import unnamed.OssUrlResponse
import com.alsavio.basic.utils.SPUtils
import unnamed.SpmTracker
import unnamed.TaskDataCleaner
import unnamed.ThreadDispatcher2
import unnamed.ToastUtils
import unnamed.TraceRecordManager
import unnamed.UploadOssUtils
import unnamed.UserInfoManager

object TaskSubmitPresenter {

    /**
     * The shown code never cancels this scope, so a launched submission keeps running after the
     * screen that started it is gone.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    //当前正在执行的任务
    private val progressMap: MutableMap<String, Float> = HashMap()//key taskId

    //当前任务已上传的数据大小
    private val uploadSizeMap: MutableMap<String, Long> = HashMap()

    /**
     * This is a read-only view of the same map, so it reflects live changes rather than a
     * snapshot.
     */
    val progressView: Map<String, Float> get() = progressMap

    /**
     * A weak reference, so this process-wide object does not keep a screen alive. Callbacks are
     * skipped if the listener was collected or never set.
     */
    private var viewRef: WeakReference<TaskSubmitListener>? = null

    /**
     * Progress is photo and video rows with isFileUploaded over all rows, across every page's
     * PhotoGroup and VideoGroup fields. Example: 3 of 4 on main and 1 of 2 on another page gives
     * 4/6 ≈ 0.667. If a SlamRecord field is met, it returns without storing or posting anything.
     */
    @WorkerThread
    fun refreshProgress(taskId: String) {
        var total: Int = 0
        var finish: Int = 0
        // "main" is added because the main page may be missing from the stored page list.
        val pageList = SPUtils.getSet<String>("ConfigWidget", "$taskId[pageList]")
        pageList.add("main")
        for (page in pageList) {
            val value = SPUtils.getString("ConfigWidget", "$taskId:$page[form]")
            // A page with no stored form, or JSON that cannot be parsed, is skipped.
            val uploadFormData = GsonUtils.safeFromJsonList(value, FieldUploadData::class.java) ?: continue
            for (datum in uploadFormData) {
                if (datum.type == "PhotoGroup" || datum.type == "VideoGroup") {
                    // For these field types the value is the field name, which is the key into the
                    // photo table.
                    val countPhotos = countPhotos(taskId, datum.value as String)
                    finish += countPhotos.first
                    total += countPhotos.second
                }
                if (datum.type == "SlamRecord") {
                    return
                }
            }
        }
        // A task with no photo or video rows counts as complete, which avoids dividing by zero.
        val progress = if (total == 0) 1F else finish.toFloat() / total.toFloat()
        progressMap[taskId] = progress
        // The listener is UI code, so the update is posted to the main thread.
        ThreadDispatcher2.runOnMain {
            viewRef?.get()?.onProgress(taskId, progress)
        }
    }

    /**
     * 生成当前页提交的JSON串
     * @param fieldName 页面字段Name
     */
    fun buildPhotoJson(taskId: String, fieldName: String): String? {
        var index = 0
        val list: MutableList<PhotoShootData> = ArrayList()
        val photoList = ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, fieldName)
        for (entity in photoList) {
            val picture = PhotoShootData().apply {
                accuracy = entity.accuracy
                lat = entity.lat
                lng = entity.lng
                shootOrient = entity.shootOrient
                ossPath = entity.ossPath.replaceFirst("http://photos.example/pic/", "")
                number = ++index
                shootTime = entity.shootTime
                autoShoot = entity.autoShoot
                gps = entity.gpsUrl
                imu = entity.imuUrl
                fx = entity.fx
                fy = entity.fy
                cx = entity.cx
                cy = entity.cy
                startTime = entity.startTime
                endTime = entity.endTime
                endTime = entity.endTime
                zoom = entity.zoom
                cropRegionTop = entity.cropRegionTop
                cropRegionLeft = entity.cropRegionLeft
                cropRegionBottom = entity.cropRegionBottom
                cropRegionRight = entity.cropRegionRight
            }
            list.add(picture)
        }
        return GsonUtils.toJson(list)
    }

    /**
     * 统计当前任务当前页 需要上传的文件数量
     * @param fieldName 页面字段Name
     * @return first 上传成功的数量  second总的条数
     */
    @WorkerThread
    fun countPhotos(taskId: String, fieldName: String): Pair<Int, Int> {
        var totalCount = 0
        var finishCount = 0
        val photoList = ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, fieldName)
        for (entity in photoList) {
            totalCount++
            if (entity.isFileUploaded) {
                finishCount++
            }
        }
        return Pair(finishCount, totalCount)
    }

    /**
     * True from the moment submitData stores the first progress value until the coroutine removes
     * the key.
     */
    fun isSubmitting(taskId: String): Boolean {
        return progressMap.containsKey(taskId)
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setViewCallback(view: TaskSubmitListener) {
        viewRef = WeakReference(view)
    }


    /**
     * Every method is called on the main thread by this presenter.
     */
    interface TaskSubmitListener {
        //提交进度：taskId progress
        fun onProgress(taskId: String, progress: Float)
        fun onSubmitSuccess(taskId: String);
        fun onSubmitFailed(taskId: String, errorMsg: String);
    }


    /**
     * The callback result becomes an error string: null on success, with the response data
     * discarded, or the server's message on error. The next two classes do the same for their
     * requests.
     */
    class TaskIdRequestCallback(private val continuation: Continuation<String?>) : BaseResponseCallback<String>() {
        override fun onSuccess(data: String?) {
            continuation.resume(null)
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            continuation.resume(errorMsg)
        }
    }

    class SubmitPageRequestCallback(private val continuation: Continuation<String?>) : BaseResponseCallback<String>() {
        override fun onSuccess(data: String?) {
            continuation.resume(null)
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            continuation.resume(errorMsg)
        }
    }

    class GpsUploadCallback(private val continuation: Continuation<String?>) : BaseResponseCallback<String>() {
        override fun onSuccess(data: String?) {
            continuation.resume(null)
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            continuation.resume(errorMsg)
        }
    }

    /**
     * This is the last step of start. Its return value becomes the result of the whole submission.
     */
    suspend fun requestTaskId(taskId: String): String? {
        return suspendCoroutine<String?> { continuation ->
            ApiClient.getInstance().service.submitTaskFinish(taskId)
                .enqueue(TaskIdRequestCallback(continuation))
        }
    }

    /**
     * @return 返回错误原因
     */
    suspend fun commitPageData(taskId: String, pageJson: String): String? {
        return suspendCoroutine<String?> { continuation ->
            ApiClient.getInstance().service.submitTask(taskId, pageJson)
                .enqueue(SubmitPageRequestCallback(continuation))
        }
    }

    /**
     * Wraps the recorded trace string as a one-element field list and posts it through the same
     * submitTask endpoint used for pages.
     */
    suspend fun uploadGpsTrace(taskId: String): String? {
        return suspendCoroutine<String?> { continuation ->
            val data = ArrayList<FieldUploadData<String>>()
            val uploadData = FieldUploadData<String>()
            uploadData.value = TraceRecordManager.getTraceRecordString(taskId)
            uploadData.description = "拍摄轨迹"
            uploadData.fieldName = "GpsTrace"
            uploadData.type = "GpsTrace"
            uploadData.uuid = "$taskId:GpsTrace"
            data.add(uploadData)
            val jsonData = GsonUtils.toJson(data)
            ApiClient.getInstance().service.submitTask(taskId, jsonData)
                .enqueue(GpsUploadCallback(continuation))
        }
    }

    /**
     * Unlike the other wrappers, this returns the uploaded path on success and null on failure.
     * The progress lambda only logs, and callers turn null into their own message.
     */
    suspend fun uploadFile(serverFilePath: String, localFilePath: String): String? {
        return suspendCoroutine<String?> { continuation ->
            UploadOssUtils.getInstance().upload(serverFilePath, File(localFilePath),
                { currentSize: Long, totalSize: Long ->
                    Logger.debug(
                        "TaskSubmitPresenter",
                        "currentSize:$currentSize,totalSize:$totalSize ${currentSize * 1F / totalSize}"
                    )
                }, { _: PutObjectResult?, uploadPath: String ->
                    Logger.debug(
                        "TaskSubmitPresenter",
                        "上传成功 $uploadPath"
                    )
                    continuation.resume(uploadPath)
                }, { clientExcepion: ClientException?, serviceException: ServiceException? ->
                    Logger.debug(
                        "TaskSubmitPresenter",
                        "clientExcepion ${clientExcepion} serviceException: ${serviceException} "
                    )
                    continuation.resume(null)
                }
            )
        }
    }

    /**
     * The server key is the user info id joined with the entity uuid. On success the new OSS URL
     * is saved to the row, progress is refreshed and the file size is added before resuming. That
     * runs on the serial dispatcher, so the caller continues only after the row is persisted.
     */
    suspend fun uploadPhoto(taskId: String, entity: CommunityEntity): String? {
        return suspendCoroutine<String?> { continuation ->
            val serverFilePath = UserInfoManager.getInstance().userInfoId + entity.uuid
            val localCompressPath = entity.filePath
            //文件不存在，不需要上传
            if (!File(localCompressPath).exists()) {
                // The continuation is resumed with a message telling the user to delete the image,
                // and the return leaves the block without starting an upload.
                continuation.resume("图片损坏，请删除错误图片")
                return@suspendCoroutine
            }

            OssUploadHelper.uploadFile(serverFilePath, localCompressPath,
                object : OssUploadHelper.SuccessCallback {
                    override fun onUploadSuccess(data: OssUrlResponse) {
                        ThreadDispatcher2.runSerial {
                            val ossUrl = data.ossUrl
                            //更新数据库
                            entity.ossPath = ossUrl
                            ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).updateConfigPhoto(entity)
                            refreshProgress(taskId)
                            // This needs the uploadSizeMap entry that submitData creates; the !!
                            // throws if it is absent.
                            uploadSizeMap[taskId] =
                                uploadSizeMap[taskId]!! + FileUtils.getFileLength(File(localCompressPath))
                            Logger.info(
                                "uploadFile",
                                "serverFilePath:$serverFilePath,localFilePath$localCompressPath,ossUrl:$ossUrl"
                            )
                            continuation.resume(null)
                        }
                    }
                },
                object : OssUploadHelper.ErrorCallback {
                    override fun onUploadError(errorCode: Int, errorInfo: String) {
                        continuation.resume(errorInfo)
                    }
                })
        }
    }

    //上传文件 视频、GPS、IMU
    //返回错误原因
    suspend fun submitCurrentPagePhoto(taskId: String, fieldName: String, type: String): String? {
        val photoList = ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, fieldName)
        for (entity in photoList) {
            if (!entity.isFileUploaded) {
                // Any type other than VideoGroup or PhotoGroup uploads nothing here.
                if (type == "VideoGroup") {
                    val videoOss = uploadFile(entity.uuid, entity.filePath) ?: return "video 上传失败"
                    //上传更新进度。
                    refreshProgress(taskId)
                    //更新数据库
                    entity.ossPath = videoOss
                    ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).updateConfigPhoto(entity)
                } else if (type == "PhotoGroup") {
                    val uploadPhotoError = uploadPhoto(taskId, entity)
                    if (uploadPhotoError != null) {
                        return uploadPhotoError
                    }
                }
            }
            // This runs only while the row's gpsUrl is null or empty.
            if (type == "VideoGroup" && entity.gpsUrl.isNullOrEmpty()) {
                val gpsOss = uploadFile(entity.uuid, entity.gps) ?: return "gps 上传失败"
                //更新数据库
                entity.ossUrlGps = gpsOss
                ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).updateConfigPhoto(entity)
            }
            if (type == "VideoGroup" && entity.imuUrl.isNullOrEmpty()) {
                val imuOss = uploadFile(entity.uuid, entity.imu) ?: return "imu 上传失败"
                //更新数据库
                entity.ossUrlImu = imuOss
                ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).updateConfigPhoto(entity)
            }
        }

        return null
    }


    /**
     * Indoor captures are uploaded first, then outdoor ones, and a group with no captures is
     * skipped. The first pair value is an error; the second is a JSON list with one entry per
     * uploaded group. Example: only indoor captures gives one entry with isIndoor true. SLAM
     * progress goes straight to the listener and bypasses progressMap.
     */
    suspend fun submitCurrentSlamData(taskId: String, captureKey: String): Pair<String?, String?> {
        val failDirectList = ArrayList<UploadSlamData>()
        //先上传室内数据、再上传室外数据
        for (indoor in arrayOf(true, false)) {
            val captures = SlamDatabase.getInstance().getDao().getCapturedItems(taskId, captureKey, indoor)
            if (captures.isEmpty()) {
                continue
            }
            //保存数据库到本地、等待上传
            for (subCapture in captures) {
                // Each capture's record is written as db.json inside its own directory, so it is
                // included in the upload.
                FileUtils.writeText(File(subCapture.savePath, "db.json"), GsonUtils.toJson(subCapture))
            }

            val data = captures.first()

            // Only the parent directory of the first capture is uploaded, and its data.zip is the
            // file measured below.
            val filePath = File(data.savePath).parent!!
            val info =
                UploadSlamDataManager.startUploadData(taskId, filePath) { progress ->
                    ThreadDispatcher2.runOnMain {
                        viewRef?.get()?.onProgress(taskId, progress)
                    }
                }

            //计算上传的数据大小
            val file = File(File(data.savePath).parent, "data.zip")
            // The size is added before the upload result is checked, so a failed group still adds
            // to the byte count.
            val size = FileUtils.getFileLength(file)
            uploadSizeMap[taskId] = uploadSizeMap[taskId]!! + size

            if (info.ossPath.isBlank()) {
                return Pair(info.errorMsg, "")
            }
            // The group counts as circle-checked if any one of its captures succeeded.
            val circleSuccess = captures.any { it.circleSuccess }

            failDirectList.add(UploadSlamData().apply {
                dataPath = info.ossPath
                this.isIndoor = indoor
                this.circleFailIndex = UploadSlamDataManager.nextCircleIndex(captures)
                this.isFinishCircleCheck = circleSuccess
                this.keyTxtVerifyList = UploadSlamDataManager.buildUploadStatusMap(captures,indoor)
            })
        }
        return Pair(null, GsonUtils.toJson(failDirectList))
    }

    /**
     * 提交整个任务数据
     * @return 返回提交错误原因
     */
    suspend fun start(taskId: String): String? {
        val pageList = SPUtils.getSet<String>("ConfigWidget", "$taskId[pageList]")
        //默认加个主页，反之主页未配置无法提交
        pageList.add("main")

        for (page in pageList) {
            val value = SPUtils.getString("ConfigWidget", "$taskId:$page[form]")
            // The cast to Any? values lets the loop below replace field values with strings.
            val uploadFormData = GsonUtils.safeFromJsonList(value, FieldUploadData::class.java) as List<FieldUploadData<Any?>>?
            if (uploadFormData.isNullOrEmpty()) continue
            for (fieldData in uploadFormData) {
                if (fieldData.type == "PhotoGroup" || fieldData.type == "VideoGroup") {
                    val fieldName = fieldData.value as String
                    //这里是真正开始上传文件
                    val uploadError = submitCurrentPagePhoto(taskId, fieldName, fieldData.type)
                    if (uploadError != null) {
                        return uploadError
                    }
                    //重新设置照片的路径
                    val photoJson = buildPhotoJson(taskId, fieldName) ?: continue
                    fieldData.value = photoJson
                }
                if (fieldData.type == "SlamRecord") {
                    // The field's value is the capture key. It is replaced with the JSON list of
                    // uploaded groups.
                    val slamError = submitCurrentSlamData(taskId, fieldData.value as String)
                    if (slamError.first != null) {
                        return slamError.first
                    }
                    fieldData.value = slamError.second
                }
                if (fieldData.type == "ButtonGroup") {
                    // Only a true value is replaced. Example: lat 30.1 and lng 120.2 give x
                    // "120.2" and y "30.1" for both the submit and create coordinates. With no
                    // location both become 0.0.
                    if (fieldData.value as Boolean) {
                        val location = LocationSourceManager.getInstance().bestLocation
                        val lat = location?.latitude ?: 0.0
                        val lng = location?.longitude ?: 0.0
                        fieldData.value =
                            "{\"submit_lonlat\":{\"x\":\"$lng\",\"y\":\"$lat\"},\"create_lonlat\":{\"x\":\"$lng\",\"y\":\"$lat\"}}"
                    }
                }
            }
            // If serialization returns null, this page is not committed.
            val commitJson = GsonUtils.toJson(uploadFormData) ?: continue

            val commitPageData = commitPageData(taskId, commitJson)
            if (commitPageData != null) {
                return commitPageData
            }
        }
        // The trace is uploaded only after every page has been committed.
        val uploadGpsTraceError = uploadGpsTrace(taskId)
        if (uploadGpsTraceError != null) {
            return uploadGpsTraceError
        }
        return requestTaskId(taskId)
    }

    /**
     * The left button only closes the dialog. The right button closes it, shows the loading dialog
     * if requested, then submits.
     */
    class WifiConfirmListener(
        private val dialog: CPCommonDialog,
        private val showLoading: Boolean,
        private val context: Context,
        private val taskId: String,
        private val taskType: String
    ) : CPCommonDialog.ConfirmCallback {
        override fun onLeftClick() {
            dialog.dismiss()
        }

        override fun onRightClick() {
            dialog.dismiss()
            if (showLoading) {
                LoadingDialog.getOrCreate(context, "submitTask").show()
            }
            submitData(taskId, taskType)
        }
    }

    /**
     * If checkNetwork is false, the task is submitted at once. Otherwise: with no network a toast
     * is shown and nothing is submitted; on WiFi the task is submitted; on any other connection
     * the user must first confirm mobile data use.
     */
    fun submitWithNetworkCheck(
        context: Context,
        taskId: String,
        taskType: String,
        showLoading: Boolean,
        checkNetwork: Boolean = false,
    ) {
        if (!checkNetwork) {
            if (showLoading) {
                LoadingDialog.getOrCreate(context, "submitTask").show()
            }
            submitData(taskId, taskType)
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("当前网络已断开，请连接网络后再试~")
            return
        }
        if (NetworkUtil.isWifiConnected(context)) {
            if (showLoading) {
                LoadingDialog.getOrCreate(context, "submitTask").show()
            }
            submitData(taskId, taskType)
            return
        }

        val cpCommonDialog = CPCommonDialog(context)
        cpCommonDialog.showTwoButtonDialog(
            null,
            "当前处于非WiFi网络，提交任务将消耗较多流量，您确认要提交吗？",
            "确认", "取消",
            WifiConfirmListener(cpCommonDialog, showLoading, context, taskId, taskType)
        ).show()
    }

    /**
     * Only one task can be submitted at a time. A repeat of the same task, or any other task while
     * one is running, gets a toast and is not started.
     */
    fun submitData(taskId: String, taskType: String) {
        if (progressMap.containsKey(taskId)) {
            ToastUtils.show("该任务正在提交中...")
            return
        }

        if (progressMap.isNotEmpty()) {
            ToastUtils.show("仅支持逐条提交任务，请在上一条任务完成后再提交")
            LoadingDialog.dismissByToken("submitTask")
            return
        }

        val startTime = System.currentTimeMillis()

        // The key is stored before launching, so a call made before the coroutine starts is
        // already rejected.
        progressMap[taskId] = 0.001f
        uploadSizeMap[taskId] = 0L
        scope.launch {
            withContext(Dispatchers.Main) {
                viewRef?.get()?.onProgress(taskId, 0.01.toFloat())
                progressMap[taskId] = 0.01.toFloat()
            }
            Logger.event("Submit", "task-commit-start")
            // An exception from start becomes the error message, so the cleanup, report and
            // callbacks below still run.
            val result = try {
                start(taskId)
            } catch (e: Exception) {
                Logger.debug("TaskSubmitPresenter", "submit error $e")
                e.message ?: e.toString()
            }
            Logger.event("Submit", "task-commit-end")
            // Local data is cleared only on success. After a failure, rows keep their uploaded
            // flags so a retry skips finished files.
            if (result == null) {
                //提交成功之后，清除数据
                TaskDataCleaner.clearTaskData(taskId)
                TraceRecordManager.clearRecordTrace(taskId)
            }

            //移除当前任务，已经完成了
            progressMap.remove(taskId)

            // This is read before removal and covers only photo and SLAM bytes.
            val createUploadData = uploadSizeMap[taskId] ?: 0L
            uploadSizeMap.remove(taskId)

            val currentTimeMillis = System.currentTimeMillis()
            val costTime = currentTimeMillis - startTime
            val uploadStatus = result == null
            // The cost time is the milliseconds since submitData was called, including time spent
            // queued in the scope.
            SpmTracker.reportSubmitTask(taskId, taskType, createUploadData, costTime, uploadStatus)


            // The listener and the loading dialog are touched on the main thread, and the dialog
            // is dismissed whether the submission succeeded or failed.
            withContext(Dispatchers.Main) {
                if (result == null) {
                    viewRef?.get()?.onSubmitSuccess(taskId)
                } else {
                    viewRef?.get()?.onSubmitFailed(taskId, result)
                }
                LoadingDialog.dismissByToken("submitTask")
            }
        }
    }
}
