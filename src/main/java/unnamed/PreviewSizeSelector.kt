/*
 * Picks a preview size and a picture size with the same aspect ratio from the camera's supported
 * lists. collectCandidateSizes sorts both lists by area and caps the picture side by device model.
 * For the first ratio slot (4:3, 16:9, 3:2, then any other ratio) that has a match, it returns
 * [preview, picture]. selectPreviewSize and selectPictureSize take element 0 or 1; when the list
 * is empty, they scan their own list under fixed side limits. Results persist in the public width
 * and height fields, so a later call's fallback starts from earlier values.
 */
package unnamed

import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.util.Size
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import kotlin.math.max

class PreviewSizeSelector {
    var previewWidth = 0
    var previewHeight = 0
    var pictureWidth = 0
    var pictureHeight = 0
    private val maxLargePictureSide = 3000
    private val maxHugePictureSide = 3264
    private val maxGtPictureSide = 1920
    private val maxDefaultPictureSide = 1921
    /**
     * Besides capping preview sides in the fallback (inclusive), this is the minimum longer side a
     * picture must reach in collectCandidateSizes.
     */
    private val maxPreviewSide = 1280
    protected val aspectRatios = arrayOf(
        Point(4, 3),
        Point(16, 9), Point(3, 2)
    )

    fun getAspectRatioIndex(size: Size): Int {
        val len = aspectRatios.size
        for (i in 0 until len) {
            // Cross-multiplying compares ratios without division. For 1920x1080, 1920*9 ==
            // 1080*16, so the index is 1. Portrait sizes such as 1080x1920 match no entry and
            // return 3, the extra slot in collectCandidateSizes.
            if (size.width * aspectRatios[i].y == size.height * aspectRatios[i].x) return i
        }
        return aspectRatios.size
    }

    fun isSameAspectRatio(a: Size, b: Size): Boolean {
        return a.width * b.height == a.height * b.width
    }

    fun isSmallerThan(a: Size, limit: Int): Boolean {
        return max(a.width, a.height) < limit
    }

    /**
     * isSmallerThan tests only the longer side, while this is true when either side exceeds the
     * limit.
     */
    fun isLargerThan(a: Size, limit: Int): Boolean {
        return a.width > limit || a.height > limit
    }

    fun selectPictureSize(isLargePicture: Boolean, supportPreviewSizes: List<Size>, supportPictureSizes: List<Size>): Size {
        val candidateSizes = collectCandidateSizes(isLargePicture, supportPreviewSizes, supportPictureSizes)
        // The candidate list is either empty or exactly [preview, picture], so index 1 is the
        // picture.
        if (candidateSizes.size >= 2) {
            pictureWidth = candidateSizes[1].width
            pictureHeight = candidateSizes[1].height
        }
        // collectCandidateSizes has just sorted this list by ascending area, and the loop keeps
        // the last size whose width has not dropped and whose sides are under the limit. For
        // example, 1280x720 then 1600x1200 with the default limit 1921 ends at 1600x1200.
        if (pictureWidth == 0 || pictureHeight == 0) { // cannot find picture size
            for (size in supportPictureSizes) {
                if (isLargePicture) {
                    if (size.width >= pictureWidth && size.width < maxLargePictureSide && size.height < maxLargePictureSide) {
                        pictureWidth = size.width
                        pictureHeight = size.height
                    }
                } else {
                    if (size.width >= pictureWidth && size.width < maxDefaultPictureSide && size.height < maxDefaultPictureSide) {
                        pictureWidth = size.width
                        pictureHeight = size.height
                    }
                }

            }
        }
        return Size(pictureWidth, pictureHeight)
    }

    fun selectPreviewSize(isLargePicture: Boolean, supportPreviewSizes: List<Size>, supportPictureSizes: List<Size>): Size {
        val candidateSizes = collectCandidateSizes(isLargePicture, supportPreviewSizes, supportPictureSizes)
        if (candidateSizes.size >= 2) {
            previewWidth = candidateSizes[0].width
            previewHeight = candidateSizes[0].height
        }
        // Runs only when no pair was found and no earlier call set both fields; unlike the picture
        // limits, 1280 here is inclusive.
        if (previewWidth == 0 || previewHeight == 0) { // cannot find preview size
            for (size in supportPreviewSizes) {
                if (size.width >= previewWidth && size.width <= maxPreviewSide && size.height <= maxPreviewSide) {
                    previewWidth = size.width
                    previewHeight = size.height
                }
            }
        }
        return Size(previewWidth, previewHeight)
    }

    fun collectCandidateSizes(isLargePicture: Boolean, supportPreviewSizes: List<Size>, supportPictureSizes: List<Size>): ArrayList<Size> {
        val candidateSizes = ArrayList<Size>()

        // Build.MODEL sets the picture cap. Large pictures get 3264 on one listed model and 3000
        // otherwise. Default pictures get 1920 on two listed models and 1921 otherwise.
        val model = Build.MODEL
        val maxPictureSide = if (isLargePicture) {
            if (model.contains("PLK-AL10")) {
                maxHugePictureSide
            } else {
                maxLargePictureSide
            }
        } else {
            if (!TextUtils.isEmpty(model)) {
                if (model.contains("GT-N7100") || model.contains("HUAWEI GRA-UL00")) {
                    maxGtPictureSide
                } else {
                    maxDefaultPictureSide
                }
            } else {
                maxDefaultPictureSide
            }
        }

        val size = aspectRatios.size + 1
        val maxPreviewForRatios = arrayOfNulls<Size>(size)
        val maxPictureForRatios = arrayOfNulls<Size>(size)
        // Sorting happens in place, which reorders the caller's lists too. Because previews run in
        // ascending area, each later match for one picture overwrites the earlier one (the <= test
        // allows equal widths), so the largest preview of that ratio is kept.
        Collections.sort(supportPreviewSizes, AreaComparator())
        Collections.sort(supportPictureSizes, AreaComparator())
        run {
            for (pictureSize in supportPictureSizes) {
                for (previewSize in supportPreviewSizes) {
                    // picture size out of range: skip the remaining preview sizes for it
                    if (isLargerThan(pictureSize, maxPictureSide) || isSmallerThan(pictureSize, maxPreviewSide)) {
                        break
                    }
                    if (isSameAspectRatio(pictureSize, previewSize)) {
                        val aspectRatioIndex = getAspectRatioIndex(pictureSize)
                        if (aspectRatioIndex < size && (maxPictureForRatios[aspectRatioIndex] == null || maxPictureForRatios[aspectRatioIndex]!!.width <= pictureSize.width)) {
                            maxPreviewForRatios[aspectRatioIndex] = previewSize
                            maxPictureForRatios[aspectRatioIndex] = pictureSize
                        }
                    }
                }
            }
        }

        for (i in 0 until size) {
            val pictureSize = maxPictureForRatios[i]
        }

        // Only the first filled slot is used, so any 4:3 pair beats a larger 16:9 or 3:2 pair.
        for (i in 0 until size) {
            if (maxPictureForRatios[i] != null) {
                candidateSizes.add(maxPreviewForRatios[i]!!)
                candidateSizes.add(maxPictureForRatios[i]!!)
                break
            }
        }
        return candidateSizes
    }

    /**
     * Sort by area
     */
    private class AreaComparator : Comparator<Size?> {
        override fun compare(o1: Size?, o2: Size?): Int {
            // Expects non-null sizes and orders them by ascending width*height.
            return o1!!.width * o1.height - o2!!.width * o2.height
        }
    }
}
