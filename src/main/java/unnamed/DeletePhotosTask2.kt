/*
 * Deletes photos by ID: parseParams takes the list from the "photoIDs" key, isValid requires it,
 * and execute removes each photo's file from disk before its database rows.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic
import java.io.File
import lorvario.taskdb.database.CommunityDatabase

@Logic("区域任务.区域单点.删除指定照片")
class DeletePhotosTask2 : BaseTask2() {

    private var photoIds: List<Long>? = null

    override fun parseParams(params: Map<*, *>) {
        photoIds = params["photoIDs"] as List<Long>?
    }

    override fun isValid(): Boolean {
        return super.isValid() && photoIds != null
    }

    override fun execute(): NetworkResult {
        val dao = CommunityDatabase.getInstance().getSinglePoiDao()
        // Rows are read first because the file paths live in them and are gone once deleteByIds
        // has run.
        val photoEntities = dao.getPhotosByIds(photoIds)
        for (entity in photoEntities) {
            entity.filePath?.let { filePath ->
                val photoFile = File(filePath)
                photoFile.delete()
            }
        }
        dao.deleteByIds(photoIds)
        // 4 为成功码
        return markResult(4, null)
    }
}
