/*
 * Keeps the path of the current SLAM recording and writes its exit state, index, build state and
 * relocation image to database records keyed by that path. startTracking, relocate and the
 * schedule methods check relocatability on the caller's thread, then queue their writes on one
 * executor thread, so the writes run in submission order. The other methods call the DAO directly
 * on the caller's thread. setDataPath must come before any call that checks relocatability, and
 * setDefaultPath must give a non-null path if getCurrentPath can run before startTracking.
 */
package com.alsavio.slam.managers

import com.alsavio.slam.db.SlamDatabase
import com.alsavio.slam.db.SlamItemData
import com.alsavio.slam.jni.ConfigData
import java.io.File
import java.util.concurrent.Executors
import unnamed.SlamItemDao

/**
 * 数据库管理
 */
class DataBaseManager {

    /**
     * A single thread, so queued writes never overlap one another.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private lateinit var currentConfig: ConfigData
    private lateinit var currentPath: String
    private var defaultPath: String? = null
    /**
     * Only startTracking sets this, and nothing here clears it; it switches getCurrentPath from
     * defaultPath to currentPath.
     */
    private var useCurrentPath = false

    enum class ExitState(val code: Int) {
        RUNNING(1),   // 正常建图中
        RELOCATE(2);   // 重定位中

        companion object {
            /**
             * Unknown codes fall back to RUNNING.
             */
            fun fromCode(code: Int): ExitState = when (code) {
                1 -> RUNNING
                2 -> RELOCATE
                else -> RUNNING
            }
        }
    }

    fun setCurrentConfig(currentConfigData: ConfigData) {
        currentConfig = currentConfigData
    }

    fun getCurrentPath(): String {
        if (useCurrentPath) return currentPath
        // Throws if tracking has not started and no default path was set.
        return defaultPath!!
    }

    val slamDataDao: SlamItemDao by lazy {
        SlamDatabase.getInstance().getDao()
    }

    fun setDataPath(filePath: String) {
        currentPath = filePath
    }

    fun addSlamItem(filePath: String, indoor: Boolean, part: List<String>) {
        val slamItem = SlamItemData(filePath).apply {
            // part needs at least four entries; entry 2 is skipped.
            taskId = part[0]
            floorId = part[1]
            this.indoor = indoor
            circleName = part[3]
            timestamp = System.currentTimeMillis()
        }
        slamDataDao.insertSlamItem(slamItem)
    }

    /**
     * 已开始记录当前路径，或路径类型为 TYPE_1_2（partIndex≠1）时支持重定位
     * @return 是否可重定位
     */
    fun isRelocatable(): Boolean {
        if (useCurrentPath) return true
        // Before tracking, only the file name decides: "360_2" gives TYPE_1_2 and true, "360_1"
        // gives false.
        return CirclePartType.fromPath(currentPath) == CirclePartType.TYPE_1_2
    }

    /** 记录SLAM启动时状态为 RUNNING */
    fun startTracking() {
        // Set before queuing so the queued task resolves getCurrentPath to currentPath.
        useCurrentPath = true
        executor.execute {
            recordExitState(getCurrentPath(), ExitState.RUNNING)
        }
    }

    fun relocate(index: Int, relocateImage: String, circleIndex: Int, partIndex: Int) {
        if (!isRelocatable()) return
        executor.execute {
            // The path is read when the task runs, and all four writes share it in this order.
            val path = getCurrentPath()
            recordExitState(path, ExitState.RELOCATE)
            saveIndex(path, circleIndex)
            saveRelocateImage(path, index, relocateImage)
            slamDataDao.updatePartIndex(path, partIndex)
        }
    }

    /** 记录退出状态到数据库 */
    fun recordExitState(path: String, exitState: ExitState) {
        val code = exitState.code
        slamDataDao.updateExitState(path, code)
    }

    fun scheduleSaveIndex(index: Int) {
        //仅在可重定位时保存当前位置
        if (!isRelocatable()) return
        executor.execute { saveIndex(getCurrentPath(), index) }
    }

    fun scheduleUpdateStatus(indoor: Boolean) {
        //仅在可重定位时更新状态（true 为 1，否则为 2）
        if (!isRelocatable()) return
        executor.execute {
            slamDataDao.updateBuildState(
                getCurrentPath(),
                if (indoor) {
                    1
                } else {
                    2
                }
            )
        }
    }

    fun saveIndex(path: String, index: Int) {
        slamDataDao.updateIndex(path, index)
    }

    fun saveRelocateImage(path: String, index: Int, image: String) {
        slamDataDao.updateRelocateImage(path, index, image)
    }

    fun findPreviousItem(filePath: String): SlamItemData? {
        //根据文件名与路径拼接 如"360_3 -> 360_2"
        val type = CirclePartType.fromPath(filePath)
        val compareName = when (type) {
            CirclePartType.TYPE_1_2 -> {
                val parts = File(filePath).name.split("_") //["360", "3"]
                "${parts[0]}_${parts[1].toInt() - 1}"  //局数不变 点位-1  "360_2"
            }

            CirclePartType.TYPE_1_1, CirclePartType.TYPE_2_1 -> {
                // Part 1 has no earlier point in the same circle.
                return null
            }
        }
        //在同一目录下查找上一个点位的记录
        val compareFile = File(File(filePath).parent, compareName)
        return slamDataDao.searchSlamDisplayByPath(compareFile.absolutePath)
    }

    fun getItemByPath(filePath: String): SlamItemData {
        // Runs the same lookup as findPreviousItem, but on the given path as is.
        return slamDataDao.searchSlamDisplayByPath(filePath)
    }

    fun setDefaultPath(path: String?) {
        defaultPath = path
    }

    fun clearAll() {
        // Runs at once on the caller's thread, not behind queued executor writes.
        slamDataDao.deleteAll()
    }

    fun addRelocateRecord(
        filePath: String,
        version: String,
        pointCount: Long,
        isApkPackage: Boolean,
        partIndex: Int,
        relocateImage: String,
    ) {
        slamDataDao.insertRelocateRecord(
            filePath,
            version,
            pointCount,
            isApkPackage,
            partIndex,
            relocateImage,
            true
        )
    }

    fun removeRecord(filePath: String) {
        slamDataDao.deleteByPath(filePath)
    }
}
