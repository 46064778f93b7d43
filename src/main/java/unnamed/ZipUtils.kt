package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Zips a folder or a single file and unzips an archive. Failures are reported as false.
 */
object ZipUtils {
    /**
     * Writes what is inside [src] to the archive [dest], with entry names relative to [src].
     * Files and folders for which [exclude] is true are left out, folders with all they hold.
     */
    @JvmStatic
    fun zip(src: File, dest: File, comment: String?, exclude: (File) -> Boolean): Boolean {
        return try {
            ZipOutputStream(FileOutputStream(dest)).use { out ->
                comment?.let { out.setComment(it) }
                src.listFiles()?.forEach { addEntry(out, it, it.name, exclude) }
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun addEntry(out: ZipOutputStream, file: File, name: String, exclude: (File) -> Boolean) {
        if (exclude(file)) {
            return
        }
        if (file.isDirectory) {
            file.listFiles()?.forEach { addEntry(out, it, name + "/" + it.name, exclude) }
            return
        }
        out.putNextEntry(ZipEntry(name))
        FileInputStream(file).use { it.copyTo(out) }
        out.closeEntry()
    }

    /** Zips the one file at [srcPath] into a new archive at [zipPath]. */
    @JvmStatic
    fun zipImuFile(srcPath: String, zipPath: String): Boolean {
        val src = File(srcPath)
        if (!src.isFile) {
            return false
        }
        return try {
            ZipOutputStream(FileOutputStream(zipPath)).use { out ->
                out.putNextEntry(ZipEntry(src.name))
                FileInputStream(src).use { it.copyTo(out) }
                out.closeEntry()
            }
            true
        } catch (e: IOException) {
            false
        }
    }

    /** Writes every entry of the archive at [zipPath] under the folder [destDir]. */
    @JvmStatic
    fun unzip(zipPath: String, destDir: String): Boolean {
        val root = File(destDir).canonicalFile
        return try {
            ZipInputStream(FileInputStream(zipPath)).use { input ->
                var entry = input.nextEntry
                while (entry != null) {
                    val target = File(root, entry.name).canonicalFile
                    // An entry may not lead out of the target folder.
                    if (target != root && !target.path.startsWith(root.path + File.separator)) {
                        return false
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        FileOutputStream(target).use { input.copyTo(it) }
                    }
                    entry = input.nextEntry
                }
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
