/*
 * Zips a SLAM project directory, uploads the archive through UploadOssUtils and returns the remote
 * path, storing that path in a hidden .oss.txt file so later calls return it without zipping
 * again. Upload progress is scaled by counts of recordings for the task that are already uploaded
 * versus captured, read from SPUtils form data and the slam folder tree. Other helpers derive
 * per-circle upload status, the next circle number and the list of circle directories named like
 * digits_digits. startUploadData suspends and does its file and network work on Dispatchers.IO.
 */
package com.autonavi.gxdtaojin.taskconfig

import androidx.annotation.WorkerThread
import com.alsavio.slam.db.SlamItemData
import com.alsavio.taskconfig.model.FieldUploadData
import com.taobao.tao.log.TLog
import java.io.File
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.FileUtils
import unnamed.IdGenerator
import com.alsavio.basic.utils.GsonUtils
import unnamed.Logger
import com.alsavio.basic.utils.SPUtils
import unnamed.StorageUtils
import unnamed.UploadOssUtils
import unnamed.ZipUtils
import unnamed.ZipValidator
import kotlinx.coroutines.Dispatchers

object UploadSlamDataManager {
    private const val TAG = "UploadSlamData"
    /**
     * Anchored on both ends, so "2_3" matches while "2_3a" or "2" do not.
     */
    private val circleNamePattern = Pattern.compile("^\\d+_\\d+$")

    data class UploadSlamDataResult(val ossPath: String, val errorMsg: String)

    suspend fun startUploadData(
        taskId: String,
        projectPath: String,
        onProgress: (Float) -> Unit
    ): UploadSlamDataResult {
        // Every exit path resumes the continuation exactly once: the cached path, a zip failure,
        // or one of the two upload callbacks.
        return suspendCoroutine {
            CoroutineScope(Dispatchers.IO).launch {
                val file = File(projectPath, "data.zip")
                val ossFile = File(projectPath, ".oss.txt")
                // A stored path beginning with "http" means the project was already uploaded, so
                // it is returned without zipping again.
                if (ossFile.exists()) {
                    val ossPath = FileUtils.readFile(ossFile.absolutePath)
                    if (ossPath != null && ossPath.startsWith("http")) {
                        it.resume(UploadSlamDataResult(ossPath, ""))
                        return@launch
                    }
                }
                // Removing the old archive makes the existence check below see only the archive
                // just built.
                file.delete()
                startZip(file, projectPath)
                if (!file.exists() || !ZipValidator.isValidZip(file)) {
                    it.resume(UploadSlamDataResult("", "zip failed: $file"))
                    return@launch
                }
                // first is the number of indoor/outdoor recordings already holding .oss.txt,
                // second the number captured.
                val countFlies = countSlamFiles(taskId)
                val allNeedUploadNum = countFlies.second
                val curValue = countFlies.first
                // For example, one uploaded out of two captured gives 0.5; halfway through this
                // file progress is 0.5 / 2 + 0.5 = 0.75.
                val unloadProgress = curValue.toFloat() / allNeedUploadNum.toFloat()
                // Shadows the taskId parameter: the upload gets a fresh UUID, while the counting
                // above used the caller's taskId.
                val taskId = IdGenerator.getUUID()
                UploadOssUtils.getInstance().upload(taskId,
                    file,
                    { currentSize, totalSize ->
                        onProgress(currentSize * 1.0f / totalSize / allNeedUploadNum + unloadProgress)
                    },
                    { result, uploadPath ->
                        Logger.e("", "上传成功:")
                        val path = uploadPath
                        // Persisting the path is what lets the early return above skip a second
                        // upload.
                        FileUtils.writeFile(ossFile, path)
                        it.resume(UploadSlamDataResult(path, ""))
                    },
                    { clientExcepion, serviceException ->
                        it.resume(
                            UploadSlamDataResult(
                                "",
                                "clientExcepion $clientExcepion serviceException: $serviceException"
                            )
                        )
                        Logger.e(
                            "OssTestActivity",
                            "clientExcepion $clientExcepion serviceException: $serviceException "
                        )
                    }
                )
            }
        }
    }

    /**
     * Tries up to count times and stops at the first archive that passes ZipValidator; if all
     * fail, the file is left as the last attempt produced it and the caller checks it again.
     */
    fun startZip(file: File, projectPath: String, count: Int = 3) {
        for (i in 1..count) {
            TLog.logv(TAG,"开始压缩第${i}次:$file")
            // The predicate is true for entries ending in .zip, hidden entries, and directories
            // holding a .temp marker.
            val zipRes = ZipUtils.zip(File(projectPath), file, null) {
                return@zip it.name.endsWith(".zip")
                        || it.name.startsWith(".")
                        || File(it, ".temp").exists()
            }
            if (!zipRes) {
                TLog.logv(TAG,"第${i}次压缩失败")
                continue
            }
            if (ZipValidator.isValidZip(file)) {
                TLog.logv(TAG,"第${i}次压缩成功")
                break
            } else {
                Logger.warn(TAG, "第${i}次压缩校验失败")
            }
        }
    }

    /**
     * 指定taskId，统计SLAM数据
     *
     * @param taskId taskId
     * @return Pair<已上传的slam数据数量, slam数据数量>
     */
    @WorkerThread
    private fun countSlamFiles(taskId: String): Pair<Int, Int> {
        //指定taskId,获取本地草稿页面信息
        val pageSet = SPUtils.getSet<String>("ConfigWidget", "$taskId[pageList]")
        // "main" is counted on top of whatever pages the stored set lists.
        pageSet.add("main")
        var slamIndoorCnt = 0
        var slamOutdoorCnt = 0
        val it = pageSet.iterator()
        while (it.hasNext()) {
            //获取每个页面的值
            val pageToken = it.next()
            val formJson =
                SPUtils.getString("ConfigWidget", "${taskId}:${pageToken}[form]")
            //获取每个表单值内容
            val formDataList =
                GsonUtils.safeFromJsonList(formJson, FieldUploadData::class.java)
            //遍历表单
            formDataList?.forEach {
                // Only SlamRecord fields count; their value is taken as the folder name under
                // slam/taskId.
                if (it.type == "SlamRecord") {
                    //统计表单对应的slam数据
                    val formValue = it.value as String
                    val (slamIndoorCntOne, slamOutdoorCntOne) = countSlamFilesInPath(taskId, formValue)
                    slamIndoorCnt += slamIndoorCntOne
                    slamOutdoorCnt += slamOutdoorCntOne
                }
            }
        }

        // Although the locals are named indoor/outdoor, first sums uploaded counts and second sums
        // captured counts.
        return Pair(slamIndoorCnt, slamOutdoorCnt)
    }

    // 返回 Pair<已上传(.oss.txt)的数量, 已采集(1_1)的数量>
    @WorkerThread
    private fun countSlamFilesInPath(taskID: String, formValue: String): Pair<Int, Int> {
        // Layout is root/slam/<taskID>/<formValue>/{indoor,outdoor}; a missing folder contributes
        // nothing.
        val slamRootPath = File(StorageUtils.getRootPath(), "slam/$taskID/$formValue")
        if (slamRootPath.isDirectory == false) {
            return Pair(0, 0)
        }

        // indoor and outdoor each add at most 1, so each form yields 0 to 2 per count.
        var countSlamPath = if (File(slamRootPath, "indoor/1_1").exists()) {
            1
        } else {
            0
        }
        if (File(slamRootPath, "outdoor/1_1").exists()) {
            countSlamPath++
        }

        var countOssPath = if (File(slamRootPath, "indoor/.oss.txt").exists()) {
            1
        } else {
            0
        }
        if (File(slamRootPath, "outdoor/.oss.txt").exists()) {
            countOssPath++
        }

        return Pair(countOssPath, countSlamPath)
    }

    fun buildUploadStatusMap(listData: List<SlamItemData>, slamSquareKey: Boolean): Map<String, Boolean?> {
        val resultMap = HashMap<String, Boolean?>()
        // In square-key mode, circles are grouped by the number before "_" and any item failing
        // keyPercentSuccess marks its whole circle false.
        if (slamSquareKey) {
            val map = HashSet<Int>()
            listData.forEach { item ->
                if (!item.keyPercentSuccess) {
                    // Destructuring keeps only the first segment; toInt throws if it is not
                    // numeric.
                    val (circle) = item.circleName.split("_")
                    map.add(circle.toInt())
                }
            }
            val hasHasGoodPic = map.contains(1)
            //判断是否有1，有的话直接置为false
            if (hasHasGoodPic) {
                listData.forEach { item ->
                    resultMap[item.circleName] = false
                }
            } else {
                listData.forEach { item ->
                    val (circle) = item.circleName.split("_")
                    resultMap[item.circleName] = !map.contains(circle.toInt())
                }
            }
        } else {
            // Without the square key, each item keeps its own keyPercentSuccess.
            listData.forEach { item ->
                resultMap[item.circleName] = item.keyPercentSuccess
            }
        }

        return resultMap
    }

    /**
     * Reads only the last item, so the list must not be empty; last "3_2" gives 4 if circleSuccess
     * is true, else 3.
     */
    fun nextCircleIndex(list: List<SlamItemData>): Int {
        val finalItem = list.last()
        val topSuccess = finalItem.circleSuccess
        val (string) = finalItem.circleName.split("_")
        return if (topSuccess) {
            string.toInt() + 1
        } else {
            string.toInt()
        }
    }

    /**
     * Returns names of subdirectories matching the circle pattern and lacking a .temp marker; a
     * null listing yields an empty list.
     */
    fun listUploadableDirs(path: File): List<String> {
        val result = mutableListOf<String>()
        val filesName = path.list()
        if (filesName == null) {
            return result
        }
        for (name in filesName) {
            if (circleNamePattern.matcher(name).find()) {
                if (File(path, name).isDirectory && !File(path, "$name/.temp").exists()) {
                    result.add(name)
                }
            }
        }
        return result
    }
}
