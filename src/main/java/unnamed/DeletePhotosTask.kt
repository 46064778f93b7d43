/*
 * Deletes the photos listed in the photoIDs parameter, removing each stored file first and then
 * the database rows, and reports success.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic

import java.io.File

import lorvario.taskdb.database.region.RegionDatabase

@Logic("区域包任务.区域单点.删除指定照片")
class DeletePhotosTask : BaseTask2() {
    var photoIds: List<Long>? = null

    override fun bindParams(params: Map<*, *>) {
        photoIds = params["photoIDs"] as List<Long>?
    }

    override fun hasRequiredParams(): Boolean {
        return super.hasRequiredParams() && photoIds != null
    }

    override fun execute(): NetworkResult {
        val dao = RegionDatabase.getInstance().photoDao
        val photos = dao.getPhotosByIds(photoIds)
        // Files go before rows because the paths come from the rows; a failed file delete is
        // ignored.
        for (photo in photos) {
            photo.filePath?.let { File(it).delete() }
        }
        dao.deleteByIds(photoIds)
        return markResult(CODE_SUCCESS, null)
    }
}
