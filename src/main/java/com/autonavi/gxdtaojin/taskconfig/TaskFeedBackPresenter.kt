/*
 * Sends a task-level or product-level feedback form in the background. Both public entry points
 * store the target ids and the field views, then call submit, which starts an IO coroutine. The
 * coroutine reads the field values and uploads each photo group's pending photos. It then swaps
 * each group's value for a JSON photo list and posts all fields as JSON. Callback APIs are wrapped
 * as suspend functions that resume with null on success or with an error message, and the first
 * message ends the chain.
 */
package com.autonavi.gxdtaojin.taskconfig

import android.view.View
import com.alsavio.taskconfig.model.PhotoShootData
import lorvario.taskdb.database.CommunityDatabase
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.CommunityEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.alsavio.basic.utils.GsonUtils
import unnamed.ConfigPhotoDaoImpl
import unnamed.Logger
import unnamed.OssUploadHelper
import unnamed.OssUrlResponse
import unnamed.TaskConfigWidgetHelper
import unnamed.TaskDataCleaner
import unnamed.ThreadDispatcher2
import unnamed.UserInfoManager
import kotlinx.coroutines.CoroutineScope as createScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TaskFeedBackPresenter(private val listener: FeedbackListener?) {
    /**
     * Must be set by submitProduct or submitTask before submit runs, because the coroutine reads
     * it.
     */
    lateinit var taskId: String

    var productId: String? = null
    var productType: String? = null
    lateinit var id2ViewMap: Map<String, View>
    /**
     * Every submission runs here on Dispatchers.IO, so the database reads and network waits stay
     * off the main thread.
     */
    val scope = createScope(Dispatchers.IO)

    /**
     * 提交产品反馈
     */
    fun submitProduct(
        taskId: String,
        productId: String?,
        productType: String?,
        id2ViewMap: Map<String, View>
    ) {
        this.taskId = taskId
        this.productId = productId
        this.productType = productType
        this.id2ViewMap = id2ViewMap
        submit()
    }

    /**
     * 提交任务反馈
     */
    fun submitTask(
        taskId: String,
        id2ViewMap: Map<String, View>
    ) {
        this.taskId = taskId
        // Cleared so that postFeedback takes the task endpoint even if an earlier product
        // submission set these fields.
        this.productId = null
        this.productType = null
        this.id2ViewMap = id2ViewMap
        submit()
    }

    /**
     * A null or blank productId selects the task endpoint. The enqueue callback resumes with null
     * on success or with the server message on error.
     */
    private suspend fun postFeedback(content: String) = suspendCoroutine<String?> { cont ->
        val call = if (productId.isNullOrBlank()) {
            ApiClient.getInstance().service.submitTaskFeedback(taskId, content)
        } else {
            ApiClient.getInstance().service.submitProductFeedback(productId, productType, content)
        }

        call.enqueue(object : BaseResponseCallback<String>() {
            override fun onSuccess(t: String?) {
                cont.resume(null)
            }

            override fun onError(code: Int, message: String) {
                cont.resume(message)
            }
        })
    }

    /**
     * This runs after uploadPendingPhotos, so every ossPath already holds its uploaded URL. Photos
     * are numbered from 1 in query order, so three photos get 1, 2 and 3.
     */
    private fun buildPhotoListJson(taskId: String, groupId: String): String? {
        val dataList = arrayListOf<PhotoShootData>()
        ConfigPhotoDaoImpl(CommunityDatabase.getInstance())
            .queryByTaskIdAndFieldName(taskId, groupId)
            .forEachIndexed { index, photo ->
                dataList += PhotoShootData().also {
                    it.accuracy = photo.accuracy
                    it.lat = photo.lat
                    it.lng = photo.lng
                    it.shootOrient = photo.shootOrient
                    // Only the first occurrence of the host prefix is removed, leaving the path
                    // that follows it.
                    it.ossPath = photo.ossPath.replaceFirst("http://photos.example/showpic/", "")
                    it.number = index + 1
                    it.shootTime = photo.shootTime
                    it.autoShoot = photo.autoShoot
                }
            }

        return GsonUtils.toJson(dataList)
    }

    /**
     * A PhotoGroup field's value holds its group id until it is overwritten with the JSON list.
     * The field objects are changed in place, then the whole list is serialized. An upload error
     * returns at once, so nothing is posted.
     */
    private suspend fun uploadPhotoGroups(): String? {
        val fieldDataList = TaskConfigWidgetHelper.collectFieldData(id2ViewMap)
        fieldDataList.forEach {
            if (it.type == "PhotoGroup") {
                val groupId = it.value as String
                // 上传未上传成功的图片
                uploadPendingPhotos(taskId, groupId)?.let { return it }
                // 把每张图片的ossUrl拼成json赋值给value
                buildPhotoListJson(taskId, groupId)?.let { json -> it.value = json }
            }
        }

        // Throws if serialization yields null.
        val jsonString = GsonUtils.toJson(fieldDataList)!!
        return postFeedback(jsonString)
    }

    private fun submit() {
        scope.launch {
            val errorMessage = uploadPhotoGroups()
            // Cached task data is cleared only after a successful post, and before the listener
            // hears of it.
            if (errorMessage == null) {
                // 清掉缓存
                TaskDataCleaner.clearTaskData(taskId)
            }

            // Listener callbacks run on the main thread so they can touch views.
            withContext(Dispatchers.Main) {
                if (errorMessage == null) {
                    listener?.onSubmitSuccess()
                } else {
                    listener?.onSubmitError(errorMessage)
                }
            }
        }
    }

    /**
     * Photos upload one at a time. The first error message leaves through the non-local return.
     * Otherwise forEach ends and let turns its Unit into null.
     */
    private suspend fun uploadPendingPhotos(taskId: String, groupId: String): String? {
        return ConfigPhotoDaoImpl(CommunityDatabase.getInstance())
            .queryByTaskIdAndFieldName(taskId, groupId)
            .filterNot { it.isFileUploaded }
            .forEach {
                uploadPhoto(it)?.let { return it }
            }.let { null }
    }

    /**
     * The server path is the user id joined to the photo's uuid. On success the new ossPath is
     * saved inside the runSerial block before resuming, so the later query sees it.
     */
    private suspend fun uploadPhoto(photo: CommunityEntity) =
        suspendCoroutine<String?> { cont ->
            val serverFilePath = UserInfoManager.getInstance().userInfoId + photo.uuid
            val localFilePath = photo.filePath

            OssUploadHelper.uploadFile(serverFilePath, localFilePath, object :
                OssUploadHelper.SuccessCallback {
                override fun onUploadSuccess(response: OssUrlResponse) {
                    ThreadDispatcher2.runSerial {
                        val ossUrl = response.ossUrl
                        photo.ossPath = ossUrl
                        ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).updateConfigPhoto(photo)
                        Logger.info(
                            "uploadFile",
                            "serverFilePath:$serverFilePath,localFilePath$localFilePath,ossUrl:$ossUrl"
                        )
                        cont.resume(null)
                    }
                }
            }, object : OssUploadHelper.ErrorCallback {
                override fun onUploadError(errorCode: Int, errorMsg: String) {
                    cont.resume(errorMsg)
                }
            })
        }

    /**
     * Called on the main thread, with exactly one of the two methods per submission.
     */
    interface FeedbackListener {
        fun onSubmitSuccess()
        fun onSubmitError(message: String)
    }
}
