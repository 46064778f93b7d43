/*
 * Deletes individual single-point photos by primary ID. The ID list comes from setParams, and
 * shouldRun needs it non-null. run queries the rows, deletes each photo file whose path is set,
 * removes the rows and reports success with no data.
 */
package lorvario.task.aoi.pkg.album.model.logic

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import java.io.File
import lorvario.taskdb.database.CommunityDatabase

@Logic("区域任务.区域单点.删除指定照片")
class DeleteSinglePhotoLogic : BaseSyncLogic() {

    private var photoIds: List<Long>? = null

    override fun run(): LogicResult {
        val database = CommunityDatabase.getInstance()
        val photoDao = database.individualPhotoDao
        val photos = photoDao.queryWithPrimaryIds(photoIds)
        photos.forEach { photo ->
            val filePath = photo.filePath
            if (null != filePath) {
                val file = File(filePath)
                file.delete()
            }
        }
        // The rows go last, once the file paths have been read from them.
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
