/*
 * Checks that a capture folder holds the files later SLAM processing needs. validateCapture lists
 * the folder once, counts .jpg frames and _key_env.txt files, and returns the first failed check's
 * message, or null if every check passes. isFileMissing supplies the test for each required file.
 */
package unnamed

import com.alsavio.slam.jni.VinsJNI
import java.io.File

object SlamHelper {
    const val TAG = "SlamHelper"

    fun validateCapture(
        projectPath: String,
        keyTxt: Float,
        keyEnvTxt: Float,
        need: Boolean
    ): String? {
        Logger6.log(TAG, "checkSaveFile: path:$projectPath, keyTxt:$keyTxt, keyEnvTxt:$keyEnvTxt, need:$need")
        val list = FileUtils.listAllFiles(projectPath)

        // 图片帧
        val imgCnt = list.count { it.name.endsWith(".jpg") }

        // 多传感器
        val sensorCnt = list.count { it.name.endsWith("_key_env.txt") }

        // The checks run in a fixed order, so only the first problem found is reported.
        if (isFileMissing(list, File(projectPath, "position.txt")))
            return "初始位姿信息缺失"

        if (isFileMissing(list, File(projectPath, "imu.txt")))
            return "IMU信息缺失"

        if (imgCnt < 3)
            return "采集图片为空"

        // For 10 frames and keyEnvTxt 0.8, fewer than 8 sensor files fails, and the message ends
        // with the actual ratio, such as 0.7.
        if (sensorCnt < imgCnt * keyEnvTxt)
            return "多传感器信息数据缺失${sensorCnt * 1f / imgCnt}"

        if (need && isFileMissing(list, File(projectPath, "relocate_info.txt")))
            return "回环信息数据缺失"

        return null
    }

    fun getKeyRatio(projectPath: String): Float {
        val list = FileUtils.listAllFiles(projectPath)
        val imageCount = list.count { it.name.endsWith(".jpg") }
        val cnt = list.count { it.name.endsWith("_key.txt") }
        // For example, 5 key files over 10 frames gives 0.5.
        return (cnt * 1f) / imageCount
    }

    /**
     * 判断文件是否丢失
     * @param fileList 文件列表
     * @param targetFile 目标文件
     * @return true 目标文件丢失 false存在目标文件
     */
    fun isFileMissing(fileList: List<File>, targetFile: File): Boolean {
        val exists = fileList.any { it.name == targetFile.name }
        return if (!exists) {
            true
        } else {
            // A name match is not enough: a directory or a zero-length file at the expected path
            // also counts as missing.
            targetFile.isDirectory || targetFile.length() == 0L
        }
    }

    fun getGitCommit(): String {
        return com.alsavio.slam.jni.VinsJNI.getGitCommitId()
    }
}
