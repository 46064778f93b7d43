/*
 * Deletes all local data of one task: the photo files listed in the database, the task's photo
 * folder, its photo rows, then every "ConfigWidget" entry keyed "taskId:" or "taskId[", which
 * covers both page data and the page list.
 */
package com.autonavi.gxdtaojin.taskconfig

import androidx.annotation.WorkerThread
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil
import com.alsavio.basic.utils.PathUtil
import com.alsavio.basic.utils.SPUtils
import java.io.File
import lorvario.taskdb.database.CommunityDatabase

object TaskDeleteHelper {

    @WorkerThread
    fun deleteProjectLocalData(taskId: String) {
        val lAllPhotos = CommunityDatabase.getInstance().configPhotoDao.selectPhotosByTaskId(taskId)
        for (photo in lAllPhotos) {
            FileUtil.getInstance().deleteFile(photo.filePath)
        }
        FileUtil.deleteDirectory(File(PathUtil.getFilesDir(), "configTaskPhoto/${taskId}"))
        // Rows are deleted only after their file paths have been read and the files removed.
        CommunityDatabase.getInstance().configPhotoDao.deletePhotoByTaskId(taskId)
        val lData = SPUtils.getAllData("ConfigWidget")
        val lKey = taskId
        for (entry in lData.entries) {
            if (entry.key.startsWith("$lKey:") || entry.key.startsWith("$lKey[")) {
                SPUtils.removeData("ConfigWidget", entry.key)
            }
        }
    }
}
