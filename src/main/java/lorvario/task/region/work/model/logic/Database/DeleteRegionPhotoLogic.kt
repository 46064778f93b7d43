/*
 * Deletes the given region photos: shouldRun requires a photoIDs list from setParams, then run
 * removes each photo's file from disk and its database rows.
 */
package lorvario.task.region.work.model.logic.Database

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import java.io.File
import lorvario.taskdb.database.region.RegionDatabase

@Logic("区域包任务.区域单点.删除指定照片")
class DeleteRegionPhotoLogic : BaseSyncLogic() {

    private var photoIDs: List<Long>? = null

    override fun shouldRun(): Boolean {
        return super.shouldRun() && (photoIDs != null)
    }

    override fun setParams(params: Map<*, *>) {
        this.photoIDs = params.get("photoIDs") as List<Long>?
    }

    override fun run(): LogicResult {
        val db = RegionDatabase.getInstance()
        val dao = db.photoDao
        // Rows are read before deletion since the file paths are lost once deleteWithPrimaryIDs
        // runs.
        val photos = dao.queryWithPrimaryIDs(photoIDs)
        for (photo in photos) {
            // Photos with no filePath are skipped here; only their rows are removed.
            photo.filePath?.let { File(it).delete() }
        }

        dao.deleteWithPrimaryIDs(photoIDs)

        // 4: success code
        return markResult(4, null)
    }
}
