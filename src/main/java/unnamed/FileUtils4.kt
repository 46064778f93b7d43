/*
 * File helpers for quiet closing, blank-path checks, creating directories or files on demand,
 * free-space and folder-size queries, and deletion. toFile turns a blank path into File(""), so
 * each ensure*Path variant reuses the File-based logic.
 */
package unnamed

import android.annotation.SuppressLint
import android.util.Log

import java.io.Closeable
import java.io.File
import java.io.IOException

object FileUtils4 {

    /**
     * Closes each non-null argument in order; an IOException is printed and the remaining ones are
     * still closed.
     */
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun isBlank(value: String?): Boolean {
        if (value == null) {
            return true
        }
        val strLen = value.length
        for (i in 0 until strLen) {
            if (!Character.isWhitespace(value[i])) {
                return false
            }
        }
        return true
    }

    fun toFile(path: String?): File {
        return if (isBlank(path)) File("") else File(path)
    }

    fun ensureDirectory(file: File?): Boolean {
        // An existing path counts only if it is a directory, so an existing regular file yields
        // false and is left alone.
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    fun ensureDirectoryPath(path: String?): Boolean {
        return ensureDirectory(toFile(path))
    }

    /**
     * Returns true only when a regular file already exists or a new one was created; parent
     * directories are made first, and an IOException yields false.
     */
    fun ensureFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (ensureDirectory(parent)) {
            try {
                return file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return false
    }

    fun ensureFilePath(path: String?): Boolean {
        return ensureFile(toFile(path))
    }


    @SuppressLint("UsableSpace")
    fun getUsableSpaceMb(): Float {
        val file = File(StorageUtils.getStoragePath())
        // Converts bytes to megabytes, so 2147483648 usable bytes give 2048.0.
        return 1.0f * file.usableSpace / 1024 / 1024
    }


    /**
     * 文件夹的总大小
     */
    fun getFolderSize(mFile: File): Long {
        var mFileSize: Long = 0
        // Recurses into subdirectories; any exception is printed and the sum gathered so far is
        // returned.
        try {
            val files = mFile.listFiles()
            for (i in files.indices) {
                mFileSize += if (files[i].isDirectory) {
                    getFolderSize(files[i])
                } else {
                    files[i].length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mFileSize
    }

    /**
     * 递归删除整个文件夹
     */
    fun deleteDirectoryContents(path: String) {
        Log.d("PrinefenImuController", "删除文件夹里所有文件" + path)
        val bigFile = File(path)

        if (!bigFile.exists()) {
            Log.d("PrinefenImuController", "删除失败 路径不存在" + path)
            return
        }

        if (!bigFile.isDirectory) return

        // Removes the directory itself along with everything under it; a path that is not a
        // directory returns without a log line.
        bigFile.deleteRecursively()
        Log.d("PrinefenImuController", "删除成功" + path)
    }

    fun deleteFileAndEmptyParent(path: String) {
        val target = File(path)
        if (!target.exists()) return

        if (target.isDirectory) {
            deleteDirectoryContents(path)
            return
        }

        target.delete()
        // Only the immediate parent is removed, and only when this deletion left it empty.
        if (target.parentFile?.list()?.size == 0) {
            target.parentFile.delete()
        }
    }
}
