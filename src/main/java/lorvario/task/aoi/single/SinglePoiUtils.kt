/*
 * Resolves a per-order photo folder under private app storage; only the outer directory gets
 * created.
 */
package lorvario.task.aoi.single

import android.content.Context

import java.io.File

fun getPhotoDirectory(context: Context, orderID: String): File =
        File(File(context.getDir("CommunityTask", Context.MODE_PRIVATE), "SinglePoi"), orderID)
