/*
 * Uploads a project directory and lists the task subdirectories inside it. listTaskDirs keeps
 * subdirectories whose whole name is digits, underscore, digits and that contain no ".temp" entry.
 * startUploadData first returns any URL cached in ".oss.txt". Otherwise it zips the project into
 * "data.zip", uploads that archive under a fresh UUID and caches the returned URL. Each outcome
 * comes back as an UploadSlamDataResult.
 */
package com.alsavio.slam.managers

import java.io.File
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import unnamed.FileUtils
import unnamed.IdGenerator
import unnamed.Logger6
import unnamed.UploadOssUtils
import unnamed.ZipUtils
import kotlinx.coroutines.CoroutineScope as createScope
import kotlinx.coroutines.launch

object UploadSlamDataManager {

    /**
     * Anchors force a full-name match, so "12_34" passes and "12_34a" or "task_1" fail.
     */
    private val dirNamePattern = Pattern.compile("^\\d+_\\d+$")

    /**
     *  列出需要上传的目录
     */
    fun listTaskDirs(file: File): List<String> {
        val list: MutableList<String> = ArrayList()
        // File.list() returns null when the path is not a readable directory, so the result is
        // then an empty list.
        val subFileNames = file.list() ?: return list
        for (name in subFileNames) {
            if (dirNamePattern.matcher(name).find()) {
                val scanningFile = File(file, name)
                // A matching directory that holds a ".temp" entry is left out of the result.
                if (scanningFile.isDirectory && !File(file, "$name/.temp").exists()) {
                    list.add(name)
                }
            }
        }
        return list
    }

    /**
     * taskId is unused, so the answer depends only on whether projectPath has any qualifying task
     * directory.
     */
    fun isProjectEmpty(taskId: String, projectPath: String): Boolean {
        val unZipDir = File(projectPath)
        return listTaskDirs(unZipDir).isEmpty()
    }

    /**
     * 上传SLAM建图数据
     *
     * @return ossurl
     */
    suspend fun startUploadData(
        projectPath: String,
        onProgress: (Float) -> Unit
    ): UploadSlamDataResult {
        // The caller stays suspended until one branch below calls resume, and each branch resumes
        // once and then stops.
        return suspendCoroutine { continuation ->
            createScope(Dispatchers.IO).launch {
                val uploadDataPathZip = File(projectPath, "data.zip")
                val ossTxtFile = File(projectPath, ".oss.txt")
                if (ossTxtFile.exists()) {
                    val ossUrl = FileUtils.readFile(ossTxtFile.absolutePath)
                    // The cache counts only if its text starts with "http", otherwise the data is
                    // zipped and uploaded again.
                    if (ossUrl != null && ossUrl.startsWith("http")) {
                        continuation.resume(UploadSlamDataResult(ossUrl, ""))
                        return@launch
                    }
                }

                //生成压缩包
                val zipped = ZipUtils.zip(File(projectPath), uploadDataPathZip, null) { file ->
                    file.name.endsWith(".zip") || file.name.startsWith(".") || File(file, ".temp").exists()
                }
                if (!zipped) {
                    continuation.resume(UploadSlamDataResult("", "zip failed: $uploadDataPathZip"))
                    return@launch
                }

                val objectName = IdGenerator.getUUID()
                // Progress is now divided by all as a float, so 512 of 2048 bytes reports 0.25.
                UploadOssUtils.getInstance().upload(objectName, uploadDataPathZip, { now, all ->
                    onProgress((now * 1F / all))
                }, { request, url ->
                    Logger6.e("", "上传成功:")
                    // Storing the URL lets a later call return early at the ".oss.txt" check.
                    FileUtils.writeFile(ossTxtFile, url)
                    continuation.resume(UploadSlamDataResult(url, ""))
                }) { clientException, serviceException ->
                    continuation.resume(
                        UploadSlamDataResult(
                            "",
                            "clientExcepion " + clientException + " serviceException: " + serviceException
                        )
                    )
                    Logger6.e(
                        "OssTestActivity",
                        "clientExcepion " + clientException + " serviceException: " + serviceException + " "
                    )
                }
            }
        }
    }

    /**
     * On success errorMsg is empty, and on failure ossPath is empty.
     */
    data class UploadSlamDataResult(val ossPath: String, val errorMsg: String)
}
