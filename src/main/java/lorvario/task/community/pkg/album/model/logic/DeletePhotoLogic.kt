/*
 * Deletes package-task photos by primary id, removing the stored files first and then the database
 * rows.
 */
package lorvario.task.community.pkg.album.model.logic

import com.prinefen.router.logic.BaseSyncLogic
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.annotation.Logic
import java.io.File
import lorvario.taskdb.database.CommunityDatabase

/**
 * 删除指定照片
 */
@Logic(value = "院内任务.院内包.院内单点.删除指定照片")
class DeletePhotoLogic : BaseSyncLogic() {

    private var photoIds:List<Long>? = null

    override fun shouldRun(): Boolean {
        return super.shouldRun() && photoIds != null
    }

    override fun setParams(params: Map<*, *>) {
        // A missing photoIDs entry leaves photoIds null, so shouldRun returns false and the logic
        // is skipped.
        photoIds = params["photoIDs"] as List<Long>?
    }

    override fun run(): LogicResult {
        val photoDao = CommunityDatabase.getInstance().photoDao

        // 删除照片文件
        photoDao.queryWithPrimaryIDs(photoIds).forEach {
            // Rows without a file path are skipped, and the result of delete is not checked, so
            // files that are already gone do not stop the rows from being removed.
            it.filePath?.let {
                File(it).delete()
            }
        }

        // 删除数据库中的记录
        photoDao.deleteWithPrimaryIDs(photoIds)
        // 4 为成功码
        return markResult(4, null)
    }
}
