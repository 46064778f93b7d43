/*
 * Builds the private per-order photo folder path; nothing is created on disk here.
 */
package lorvario.task.community.single

import android.content.Context
import java.io.File

fun getPhotoDirectory(context: Context, orderID: String): File {
    val filesDir = context.getDir("CommunityTask", Context.MODE_PRIVATE)
    val parentDir = File(filesDir, "SinglePoi")
    return File(parentDir, orderID)
}
