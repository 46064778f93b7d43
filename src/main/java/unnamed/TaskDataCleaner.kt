/*
 * Deletes everything stored locally for one task: its photo files and rows, its ConfigWidget
 * preference entries, and its slam directory and rows. It does blocking file and database work, so
 * it must run off the main thread.
 */
package unnamed

import androidx.annotation.WorkerThread
import com.alsavio.basic.utils.SPUtils
import com.alsavio.slam.db.SlamDatabase
import java.io.File
import lorvario.taskdb.database.CommunityDatabase

object TaskDataCleaner {
    @WorkerThread
    fun clearTaskData(taskId: String) {
        // 删除任务图片数据
        val photos =
            ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskId(taskId)
        photos.forEach {
            AssetCopier.getInstance().deletePhoto(it.filePath)
        }
        AssetCopier.deleteDirectory(
            File(
                StorageUtils.getRootDir(),
                "configTaskPhoto/$taskId"
            ).path
        )
        ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).deleteByTaskId(taskId)

        // 删除任务通用数据
        val allData = SPUtils.getAllData("ConfigWidget")
        allData.forEach { item ->
            if (item.key.startsWith("$taskId:") || item.key.startsWith("$taskId[")) {
                SPUtils.removeData("ConfigWidget", item.key)
            }
        }

        // 清除slam数据
        AssetCopier.deleteDirectory(
            File(
                StorageUtils.getRootDir(),
                "slam/$taskId"
            ).path
        )
        SlamDatabase.getInstance().dao.deleteByTaskId(taskId)
    }
}
