/*
 * Deletes config photos by primary ID. setParams reads the ID list, and shouldRun refuses a run
 * without one. run then looks up the matching rows, removes each photo's file from disk and
 * deletes the rows, and it always reports success with no data.
 */
package lorvario.task.aoi.pkg.album.model.logic

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import java.io.File
import lorvario.taskdb.database.CommunityDatabase

// 配置任务.删除指定照片
@Logic("配置任务.删除指定照片")
class ConfigDeletePhotoLogic : BaseSyncLogic() {

    private var photoIds: List<Long>? = null

    override fun run(): LogicResult {
        val database = CommunityDatabase.getInstance()
        val photoDao = database.configPhotoDao
        val photos = photoDao.queryWithPrimaryIDs(photoIds)
        photos.forEach { photo ->
            val filePath = photo.filePath
            if (null != filePath) {
                val file = File(filePath)
                file.delete()
            }
        }
        // Rows are removed only after their file paths were read, since the paths come from these
        // rows.
        photoDao.deleteWithPrimaryIDs(photoIds)

        return markResult(CODE_SUCCESS, null)
    }

    override fun setParams(params: Map<*, *>) {
        photoIds = params["photoIDs"] as List<Long>?
    }

    override fun shouldRun(): Boolean {
        return super.shouldRun() && null != photoIds
    }
}
