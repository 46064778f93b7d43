/*
 * Picks a matching pair of camera preview and picture sizes. matchSizeForMaxMatchableSize sorts
 * both lists by area. For each known aspect ratio, it keeps the widest picture that fits the size
 * window and shares its exact ratio with some preview, and it returns the first filled ratio as
 * [preview, picture]. Each public wrapper copies one half of that pair into fields. When nothing
 * matched, the wrapper instead scans its own list under fixed side limits. Those fields are never
 * reset, so a second call on the same instance starts from the first call's values.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.utils

import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.util.Size
import java.util.Collections
import java.util.Comparator
import kotlin.math.max

class SizeMatchUtil {

    private var previewWidth: Int = 0
    private var previewHeight: Int = 0
    private var pictureWidth: Int = 0
    private var pictureHeight: Int = 0
    /**
     * Upper side limits for pictures. Matching picks one of them by the quality flag and the
     * device model, while the picture fallback uses only pictureLimitHigh or pictureLimitDefault
     * with a strict less-than.
     */
    private val pictureLimitHigh: Int = 3000
    private val pictureLimitPlk: Int = 3264
    private val pictureLimitGtN7100: Int = 1920
    private val pictureLimitDefault: Int = 1921
    /**
     * Serves as the largest allowed preview side in the preview fallback, and as the smallest
     * allowed longer picture side during matching.
     */
    private val previewLimit: Int = 1280

    /**
     * Ratios are width:height. A picture's slot in the matching arrays is its index here, with one
     * extra slot for any other ratio.
     */
    private val aspectRatios = arrayOf(
        Point(4, 3), Point(16, 9), Point(3, 2)
    )

    /**
     * Compares by cross-multiplication, so no division is needed. For example, 1920x1080 fails 4:3
     * (5760 vs 4320) but passes 16:9 (17280 = 17280), giving 1. Any ratio that matches none of the
     * entries returns aspectRatios.size, the catch-all slot.
     */
    private fun findAspectRatioIndex(picSize: Size): Int {
        val size = aspectRatios.size
        for (i in 0 until size) {
            if (picSize.width * aspectRatios[i].y == picSize.height * aspectRatios[i].x) {
                return i
            }
        }
        return aspectRatios.size
    }

    /**
     * 预览图和图片大小的长宽比是否相同
     */
    private fun isSameAspectRatio(picSize: Size, previewSize: Size): Boolean {
        return picSize.width * previewSize.height == picSize.height * previewSize.width
    }

    /**
     * 图片太小
     */
    private fun isBelowMinSize(picSize: Size, minLimit: Int): Boolean =
        max(picSize.width, picSize.height) < minLimit

    /**
     * 图片太大，图片的长或者宽超过限制
     */
    private fun exceedsMaxSize(picSize: Size, maxLimit: Int): Boolean =
        picSize.width > maxLimit || picSize.height > maxLimit

    /**
     * 匹配最大的图片尺寸
     *
     * @param highPicQuality        使用高质量的图片
     * @param supportPreviewSizes 支持的预览图尺寸
     * @param supportPictureSizes 支持的图片尺寸
     */
    fun matchSizeForMaxMatchablePicSize(
        highPicQuality: Boolean, supportPreviewSizes: List<Size>,
        supportPictureSizes: List<Size>
    ): Size {
        // The matcher sorts supportPictureSizes in place by ascending area, and the fallback loop
        // below walks that sorted order.
        val maxMatchableSize = matchSizeForMaxMatchableSize(
            highPicQuality,
            supportPreviewSizes, supportPictureSizes
        )
        if (maxMatchableSize.isNotEmpty() && maxMatchableSize.size >= 2) {
            // 第一个是预览图尺寸，第二个是图片尺寸
            pictureWidth = maxMatchableSize[1].width
            pictureHeight = maxMatchableSize[1].height
        }
        // Fallback when no pair matched. The result is the last picture whose width is at least
        // the current pick and whose sides stay under the limit. For example, at low quality,
        // 1280x960, 1920x1080 and 2048x1536 end at 1920x1080. If no picture qualifies, the result
        // is Size(0, 0).
        if (pictureWidth == 0 || pictureHeight == 0) {
            // 没有找到匹配尺寸，不做尺寸预览图尺寸的限制
            for (pictureSize in supportPictureSizes) {
                if (highPicQuality) {
                    if (pictureSize.width >= pictureWidth &&
                        pictureSize.width < pictureLimitHigh &&
                        pictureSize.height < pictureLimitHigh
                    ) {
                        pictureWidth = pictureSize.width
                        pictureHeight = pictureSize.height
                    }
                } else {
                    if (pictureSize.width >= pictureWidth &&
                        pictureSize.width < pictureLimitDefault &&
                        pictureSize.height < pictureLimitDefault
                    ) {
                        pictureWidth = pictureSize.width
                        pictureHeight = pictureSize.height
                    }
                }
            }
        }
        return Size(pictureWidth, pictureHeight)
    }

    /**
     * 匹配最大的预览图尺寸
     *
     * @param highPicQuality           使用高质量的图片
     * @param supportPreviewSizes 支持的预览图尺寸
     * @param supportPictureSizes 支持的图片尺寸
     */
    fun matchSizeForMaxMatchablePreviewSize(
        highPicQuality: Boolean, supportPreviewSizes: List<Size>,
        supportPictureSizes: List<Size>
    ): Size {
        val maxMatchableSize = matchSizeForMaxMatchableSize(
            highPicQuality,
            supportPreviewSizes, supportPictureSizes
        )
        if (maxMatchableSize.isNotEmpty() && maxMatchableSize.size >= 2) {
            // 第一个是预览图尺寸，第二个是图片尺寸
            previewWidth = maxMatchableSize[0].width
            previewHeight = maxMatchableSize[0].height
        }
        // The preview fallback has no ratio check. The last preview with both sides at most 1280
        // and a width not below the current pick wins, so 640x480, 1280x720 and 1920x1080 yield
        // 1280x720.
        if (previewWidth == 0 || previewHeight == 0) {
            for (s in supportPreviewSizes) {
                if (s.width >= previewWidth && s.width <= previewLimit) {
                    if (s.height <= previewLimit) {
                        previewWidth = s.width
                        previewHeight = s.height
                    }
                }
            }

        }
        return Size(previewWidth, previewHeight)
    }

    /**
     * 图片和预览图大小都要满足一定的要求：
     * <p/>1.图片不能过小;
     * <p/>2.图片不能过大
     * <p/>3.图片和预览图的长宽比需要一致
     *
     * @param highPicQuality true:使用高质量的图片
     * @param supportPreviewSizes    支持的预览图尺寸
     * @param supportPictureSizes    支持的图片尺寸
     */
    fun matchSizeForMaxMatchableSize(
        highPicQuality: Boolean, supportPreviewSizes: List<Size>,
        supportPictureSizes: List<Size>
    ): ArrayList<Size> {
        // High quality allows sides up to 3000, or 3264 on one listed model. Otherwise the limit
        // is 1921, or 1920 on two listed models.
        var bigPicSizeLimit: Int = if (highPicQuality) {
            if (Build.MODEL.contains("PLK-AL10")) {
                pictureLimitPlk
            } else {
                pictureLimitHigh
            }
        } else {
            if (TextUtils.isEmpty(Build.MODEL)) {
                pictureLimitDefault
            } else {
                if (Build.MODEL.contains("GT-N7100") ||
                    Build.MODEL.contains("HUAWEI GRA-UL00")
                ) {
                    pictureLimitGtN7100
                } else {
                    pictureLimitDefault
                }
            }
        }

        val maxPictureSizes = arrayOfNulls<Size>(aspectRatios.size + 1)
        val resultPreviewSizes = arrayOfNulls<Size>(aspectRatios.size + 1)

        // The ascending-area sort mutates the caller's lists. It also means that, for any one
        // picture, a later and larger matching preview overwrites earlier ones.
        Collections.sort(supportPreviewSizes, CameraSizeComparator())
        Collections.sort(supportPictureSizes, CameraSizeComparator())

        for (picSize in supportPictureSizes) {
            for (previewSize in supportPreviewSizes) {
                if (!exceedsMaxSize(picSize, bigPicSizeLimit)
                    && !isBelowMinSize(picSize, previewLimit)
                    && isSameAspectRatio(picSize, previewSize)
                ) {
                    val index = findAspectRatioIndex(picSize)
                    if (index < maxPictureSizes.size) {
                        // Only a strictly wider stored picture blocks replacement, so an
                        // equal-width picture, including the same picture with a later preview,
                        // takes the slot.
                        if (maxPictureSizes[index] != null &&
                            maxPictureSizes[index]!!.width > picSize.width
                        ) {
                            continue
                        }
                        maxPictureSizes[index] = picSize
                        resultPreviewSizes[index] = previewSize
                    }
                }
            }
        }

        for (maxPictureSize in maxPictureSizes.indices) {
            maxPictureSizes[maxPictureSize]
        }
        val resSizes = arrayListOf<Size>()
        // Takes the first filled slot in the order 4:3, 16:9, 3:2, other; if no slot is filled,
        // the list stays empty. For example, at limit 3000, a 2592x1944 picture with a 1440x1080
        // preview beats a 16:9 1920x1080 picture.
        for (i in 0 until maxPictureSizes.size) {
            if (maxPictureSizes[i] != null) {
                resSizes.add(resultPreviewSizes[i]!!)
                resSizes.add(maxPictureSizes[i]!!)
                break
            }
        }
        return resSizes
    }

    class CameraSizeComparator : Comparator<Size> {
        /**
         * Orders sizes by ascending area; a null size makes the !! throw.
         */
        override fun compare(lhs: Size?, rhs: Size?): Int {
            return lhs?.width!! * lhs?.height!! - rhs?.width!! * rhs?.height!!
        }
    }

}
