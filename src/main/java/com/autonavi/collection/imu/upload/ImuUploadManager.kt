/*
 * Zips and uploads the IMU data files recorded for one user and task, one file at a time.
 * prepareUploadTask opens the task-to-file database, copies the matching records into fileMaps and
 * builds the object directory, then starts the chain. Each upload callback drives the next step:
 * on success, or after the last retry, it deletes the record and local files, drops the entry and
 * recurses, calling succ once the list is empty. fileMaps, zipDirPath and retryCount are instance
 * state shared by this chain through the singleton. fail ends the chain when the query is empty or
 * a zip fails.
 */
package com.autonavi.collection.imu.upload

import android.content.Context
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.autonavi.collection.imu.database.Task2FileMapDatabase
import java.io.File
import unnamed.FileUtils4
import unnamed.MapRecord
import unnamed.OssUploader
import unnamed.ThreadDispatcher2
import unnamed.ZipUtils

class ImuUploadManager {
    //IMU数据文件压缩待存放目录
    private var zipDirPath: String = ""
    /**
     * 上传数据库中获取出来的
     */
    private var fileMaps: ArrayList<MapRecord>? = null
    /**
     * Retries made for the current file. It is shared across the whole chain and reset to 0 after
     * a success or after giving up, so each file gets at most three upload attempts.
     */
    private var retryCount = 0
    fun cancel() {
        this.cancelled = true
    }

    private fun getDatabasePath(context: Context): String? {
        val parent = context.getExternalFilesDir("")?:return null
        val databaseDir = File(parent,"Imu")
        val databaseFile = File(databaseDir,"map.sqlite")
        return databaseFile.absolutePath
    }

    private var cancelled: Boolean = false

    /**
     * Removes the database row for the path first, then deletes the file and any companions with
     * -wal and -shm suffixes.
     */
    private fun deleteRecordAndFiles(imuFilePath: String) {
        Log.d("PrinefenImuController",  "准备删除记录!$imuFilePath")
        val dao = Task2FileMapDatabase.requireInstance().getFileMapDao()
        dao.deleteWithPath(imuFilePath)

        FileUtils4.deleteFileAndEmptyParent(imuFilePath)
        FileUtils4.deleteFileAndEmptyParent("$imuFilePath-wal")
        FileUtils4.deleteFileAndEmptyParent("$imuFilePath-shm")


    }

    private fun uploadIMUFile(
        context: Context,
        objectDir: String,
        succ: (String) -> Unit,
        fail: (clientException: ClientException?, serviceException: ServiceException?) -> Unit
    ) {
        // Returns without doing anything if prepareUploadTask has not filled fileMaps yet.
        val localFileMaps = fileMaps ?: return
        uploadIMUFile(context, objectDir, localFileMaps, succ, fail)
    }

    private fun uploadIMUFile(
        context: Context,
        objectDir: String,
        localFileMaps: ArrayList<MapRecord>,
        succ: (String) -> Unit,
        fail: (clientException: ClientException?, serviceException: ServiceException?) -> Unit
    ) {
        // Always works on the head of the list. Only removeUploadedFile shrinks the list, so index
        // 0 steps through the records in turn.
        if (localFileMaps.isEmpty()) return
        val fileMap = localFileMaps[0]
        // The name comes from the record's four time fields. For example, startTime 10,
        // startTime1970 20, endTime 30 and endTime1970 40 give "/_10_20_30_40.zip" under
        // zipDirPath.
        val zipFileName = File.separator + "_" + fileMap.startTime + "_" + fileMap.startTime1970 + "_" + fileMap.endTime + "_" + fileMap.endTime1970 + ".zip"
        val zipFilePath = zipDirPath + zipFileName

        //上传之前对IMU数据文件做一次压缩处理
        val originFilePath= fileMap.path
        val zipResult = ZipUtils.zipImuFile(originFilePath,zipFilePath)

        //压缩文件失败
        if (!zipResult) {
            Log.d("PrinefenImuController",  "压缩失败，原始文件:$originFilePath,压缩后路径:$zipFilePath")
            // The chain stops here. The record stays in the list and in the database, and fail
            // receives a ClientException.
            fail(ClientException("zip failed!"),null)

           return
        }

        Log.d("PrinefenImuController",  "压缩成功，压缩后的文件路径为$zipFilePath")

        //压缩成功，上传
        OssUploader.getInstance().upload(context,objectDir,File(zipFilePath),
            {
                currentSize: Long, totalSize: Long ->
                Log.d("PrinefenImuController",  "currentSize:$currentSize,totalSize:$totalSize")
            },
        {
            // Success path: removes the temporary zip, then the record and source files, then
            // moves on to the next record.
            result: PutObjectResult?, uploadDir: String ->
            retryCount=0
            val zipFile = File(zipFilePath)
            if (zipFile.exists()) zipFile.delete()
            Log.d("PrinefenImuController",  "上传成功!$uploadDir")
            deleteRecordAndFiles(fileMap.path)
            removeUploadedFile(localFileMaps,fileMap, succ, objectDir, context, fail)
        },{
            clientException: ClientException?,serviceException: ServiceException? ->
                Log.d("PrinefenImuController",  "clientExcepion:${clientException?.message},serviceException:${serviceException?.message}")
                // Trace: the first failure raises retryCount from 0 to 1 and retries, and the
                // second raises it from 1 to 2 and retries. The third failure falls to the else
                // branch.
                if (retryCount<2) {
                    Log.d("PrinefenImuController",  "上传失败，准备重新上传")
                    retryCount++
                    uploadIMUFile(context, objectDir, localFileMaps, succ, fail)

                }else{
                    Log.d("PrinefenImuController",  "上传失败超过3次，删除记录及文件")

                    // After the final failure, the record and source files are deleted just as on
                    // success, so the file is dropped and the chain continues.
                    deleteRecordAndFiles(fileMap.path)
                    val zipFile = File(zipFilePath)
                    if (zipFile.exists()) zipFile.delete()
                    retryCount=0
                    removeUploadedFile(localFileMaps,fileMap, succ, objectDir, context, fail)
                }})
    }

    private fun removeUploadedFile(
        localFileMaps: ArrayList<MapRecord>,
        fileMap: MapRecord,
        succ: (String) -> Unit,
        objectDir: String,
        context: Context,
        fail: (clientException: ClientException?, serviceException: ServiceException?) -> Unit
    ) {
        // Removing the handled record exposes the next one at index 0. succ runs only after every
        // record has been uploaded or dropped.
        localFileMaps.remove(fileMap)
        if (localFileMaps.isEmpty()) {
            succ(objectDir)
        } else {
            uploadIMUFile(context, objectDir, localFileMaps, succ, fail)
        }
    }

    private fun prepareUploadTask(
        mContext: Context,
        uid: String,
        taskID: String,
        fail: (clientException: ClientException?, serviceException: ServiceException?) -> Unit,
        succ: (String) -> Unit
    ) {
        // The database lives at <external files>/Imu/map.sqlite and must be initialized before
        // requireInstance is used.
        Task2FileMapDatabase.initialize(mContext,this.getDatabasePath(mContext).toString())
        val fileMapDao = Task2FileMapDatabase.requireInstance().getFileMapDao()
        val originList = fileMapDao.queryPathWithUserID(uid,taskID)

        //复制内容保存
        fileMaps = ArrayList(originList)
        //数据库中竟然没有数据！
        if (originList.isEmpty()) {
            fail(ClientException("filelist is empty!"),null)
             return
        }
        zipDirPath = mContext.filesDir.path+File.separator+"IMUZipFile"
        File(zipDirPath).mkdirs()


        //得到文件列表后开启批量上传
        uploadIMUFile(mContext,"/$uid/$taskID/",succ,fail)
    }

    /**
     * 任务上传控制类的入口方法
     * @param uid   用户id
     * @param taskID    任务id
     * @param fail  上传失败的回调方法
     * @param succ  上传成功的回调方法
     */
    fun uploadTask(mContext: Context, uid: String, taskID: String, succ:(String) -> Unit, fail:(clientException: ClientException?,serviceException:ServiceException?) -> Unit) {

        //在串行线程中执行
        ThreadDispatcher2.getInstance().executeSerial(Runnable {
            //准备任务，包括拿到需要上传的文件
            prepareUploadTask(mContext,uid,taskID,fail,succ)
        })
    }

    companion object {
        @Volatile
        private var INSTANCE: ImuUploadManager? = null
        fun getInstance(): ImuUploadManager {
            if (INSTANCE == null)
                synchronized(ImuUploadManager::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE =
                            ImuUploadManager()
                    }
                }
            return INSTANCE!!
        }
    }
}
