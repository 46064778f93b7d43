/*
 * Fetches a model zip from a configured remote path, unpacks it under the app files root and
 * checks the unpacked folder's MD5 against the configured value, reporting every outcome to a
 * Callback2 on the main thread. startDownload runs the whole flow in an IO coroutine. downloadZip
 * turns the callback-based DownloadTaskManager into a suspend call that returns null on success or
 * an error text. cancelDownload shares two pieces of state with the running job: currentTask, used
 * to stop the active transfer, and the downloading flag, which the job checks at several points
 * and clears before it reports cancellation.
 */
package com.alsavio.slam.utils

import android.content.Context
import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE
import com.alsavio.basic.download.DownloadTaskManager
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.DownloadCallback2
import unnamed.DownloadInfo
import unnamed.FileUtils
import unnamed.Md5Util
import unnamed.ParameterStore
import unnamed.PathRecorder
import unnamed.SpmTracker
import unnamed.StorageUtils
import unnamed.StringUtils
import unnamed.ThreadDispatcher2
import unnamed.ZipUtils
import kotlinx.coroutines.CoroutineScope as createScope

object  AssetLoadingManager {

    //下载进度接口
    interface  Callback2{

        fun  onSuccess()

        fun  onError(error:String)


        fun  onProgress(progress: Float)

    }

    /**
     * The same id is passed to both start and cancel, so cancelDownload addresses whatever
     * transfer is running under it.
     */
    const val downloadTaskId = 900001

    private var currentTask: DownloadInfo?=null

    // set by cancelDownload, checked and reset by the running download
    @Volatile
    private var downloading = false

    /**
     * 下载文件
     */
    private suspend fun downloadZip(
        context: Context,
        ossPath: String,
        cacheDir: String,
        fileName: String,
        callBack:Callback2?
    ): String? {
        // A null result means the file finished. Any string is an error text that startDownload
        // passes straight to onError. The continuation may be resumed only once.
        return suspendCoroutine { continuation ->
            val dir = File(cacheDir, fileName)
            val filePath = dir.absolutePath
            PathRecorder.getInstance().record(filePath)
            currentTask=AssetDownloadTask(ossPath, cacheDir, fileName)
            DownloadTaskManager.getInstance().start(
                context, downloadTaskId,
                currentTask!!,
                object : DownloadCallback2 {
                    override fun onStart() {
                    }

                    override fun onStateChanged(errorType: DOWNLOAD_STATE_TYPE) {
                        // Any state change counts as a failure, e.g. the text "error:" followed by
                        // the enum constant's name.
                        continuation.resume("error:" + errorType.name)
                        currentTask=null
                    }

                    override fun onProgress(
                        current: Long,
                        total: Long
                    ) {
                        ThreadDispatcher2.runOnMain(Runnable{
                            val  progress=current.toFloat()/total.toFloat()
                            // Progress is scaled to at most 0.95, e.g. 50 of 100 bytes reports
                            // 0.475. A total of 0 gives NaN or Infinity.
                            callBack?.onProgress(progress*0.95f)
                        })

                    }

                    override fun onCancel() {
                        continuation.resume("取消下载文件")
                        currentTask=null
                    }

                    override fun onFinish() {
                        continuation.resume(null)
                        currentTask=null
                    }

                },
            )
        }

    }


    fun startDownload(context: Context,callBack:Callback2?) {
        // Resets the cancel flag so that a cancel from an earlier run does not stop this one.
        downloading=false
        val scope= createScope(Dispatchers.IO)
        val ossPath=ParameterStore.getOssPath()
        val modelMD5=ParameterStore.getModelMd5()
        // If either value is missing, the run ends before any coroutine starts, and the error is
        // reported on the caller's thread.
        if (StringUtils.isEmpty(ossPath)||StringUtils.isEmpty(modelMD5)){
            callBack?.onError("配置文件错误")
            return
        }
        val startTime = System.currentTimeMillis()
        scope.launch {
            // e.g. "a/b/model.zip" gives "model.zip", and the unzip folder becomes files
            // root/slam/models/model.
            val fileName= ossPath.split("/").lastOrNull() ?: "unknown"
            val localZipPath=File(StorageUtils.getFilesRoot(context),"slam/cache").absolutePath
            val unZipPath= File(StorageUtils.getFilesRoot(context),"slam/models/${fileName.replace(".zip","")}").absolutePath
            val zipFile= File(localZipPath,fileName)
            val md5=Md5Util.directoryMd5(File(unZipPath))
            //校验文件MD5是否合法
            if (md5==modelMD5){
                withContext(Dispatchers.Main) {
                    callBack?.onSuccess()
                }
                return@launch
            }
            // The first cancel checkpoint comes before anything on disk is deleted.
            if (downloading){
                downloading=false
                withContext(Dispatchers.Main) {
                    callBack?.onError("取消下载")
                }
                return@launch
            }
            // Deletes the whole slam/models folder, not only this model's folder.
            FileUtils.delete(File(unZipPath).parentFile)
            val downloadFileResult=downloadZip(context,ossPath,localZipPath,fileName,callBack)
            if (downloadFileResult==null){
                // The MD5 check below passes only if the archive's contents land in the folder
                // named after the zip.
                unzipFile(zipFile.absolutePath,unZipPath)
                if (downloading){
                    downloading=false
                    withContext(Dispatchers.Main) {
                        callBack?.onError("取消下载")
                    }
                    return@launch
                }
                val md5=Md5Util.directoryMd5(File(unZipPath))
                //校验文件MD5是否合法
                if (md5!=modelMD5){
                    withContext(Dispatchers.Main) {
                        callBack?.onError("文件校验失败")
                    }
                    return@launch
                }
                // This last cancel checkpoint means success and the duration report happen only
                // when no cancel arrived during unzip or the MD5 check.
                if (downloading){
                    downloading=false
                    withContext(Dispatchers.Main) {
                        callBack?.onError("取消下载")
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    callBack?.onSuccess()
                    // The duration is measured from before the coroutine was launched, so it
                    // includes the local MD5 check, the download and the unzip.
                    val duration=System.currentTimeMillis()-startTime
                    SpmTracker.reportSlamInitDuration(duration)
                }
            }else{
                withContext(Dispatchers.Main) {
                    callBack?.onError(downloadFileResult)
                }
            }
        }
    }

    /**
     * 解压下载文件
     */
    private fun unzipFile(
        zipPath: String,
        savePath: String
    ): Boolean {
        // Removes any old copy of the model folder, then extracts into its parent directory.
        FileUtils.delete(File(savePath))
        ZipUtils.unzip(
            zipPath,
            File(savePath).parentFile!!.path,
        )
        return true
    }

    /**
     * 取消下载
     */
    fun cancelDownload(){
        // The flag is set even when no job is running, and the next startDownload clears it.
        downloading=true
        currentTask?.let {
            DownloadTaskManager.getInstance().cancel(downloadTaskId,it)
        }
    }


    /**
     * Describes one transfer saved as saveDirectory/fileName and marked not resumable.
     */
    private class AssetDownloadTask(
        private val url: String, private val saveDirectory: String, private val fileName: String,
    ) : DownloadInfo() {

        override fun getFileName(): String {
            return this.fileName
        }

        override fun getSaveDirectory(): String {
            return this.saveDirectory
        }

        /**
         * Returns only the file name, the same value as getFileName.
         */
        override fun getFilePath(): String {
            return this.fileName
        }

        override fun getUrl(): String {

            return this.url
        }

        override fun isResumable(): Boolean {
            return false
        }
    }

}
