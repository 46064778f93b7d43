/*
 * Deletes photos of a region package single point by primary ID. setParams reads the ID list, and
 * shouldRun requires it to be present. run loads the rows, deletes each file that has a path, then
 * deletes the rows and reports success with no data.
 */
package lorvario.task.aoi.pkg.album.model.logic

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import java.io.File
import lorvario.taskdb.database.CommunityDatabase

@Logic("区域任务.区域包.区域单点.删除指定照片")
class DeletePhotoLogic : BaseSyncLogic() {

    private var photoIds: List<Long>? = null

    override fun run(): LogicResult {
        val database = CommunityDatabase.getInstance()
        val photoDao = database.photoDao
        val photos = photoDao.queryWithPrimaryIDs(photoIds)
        photos.forEach { photo ->
            val filePath = photo.filePath
            if (null != filePath) {
                val file = File(filePath)
                file.delete()
            }
        }
        // This step follows the file loop because the rows supply the file paths.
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
