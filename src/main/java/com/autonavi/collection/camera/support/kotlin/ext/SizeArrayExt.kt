/*
 * Picks a camera output size from the supported sizes: both variants sort by pixel count, drop
 * sizes outside a pixel range, and keep the size whose width/height ratio is closest to a target
 * ratio. The first variant takes its target ratio and its upper bound from the requested width and
 * height. The second takes the ratio from the largest size and uses fixed bounds.
 */
package com.autonavi.collection.camera.support.kotlin.ext

import android.util.Size

import com.autonavi.collection.camera.support.utils.log

import kotlin.math.abs

/**
 * 规则：
 * 1. 像素数必须小于等于 max
 * 2. 像素数必须大于等于 min
 * 3. 找到期望的比例的差距最小的像素尺寸
 */
internal fun Array<Size>?.chooseOptimalSize(expectW: Int, expectH: Int, minPxCount: Int = 300000): Size? {

    // A null or empty array yields null, so the sortedSizeArray[0] fallback below always has an
    // element.
    if (this == null || this.isEmpty()) {
        return null
    }
    // The sort is ascending, so the `<=` test below lets a later, larger size replace an earlier
    // one with the same ratio gap.
    val sortedSizeArray = this.sortedBy { it.width * it.height } //按照像素数进行排序
    val expectedRatio = expectW * 1f / expectH // 期望的比例，多个值取最接近的一个
    val expectedPixelNumber = expectW * expectH // 期望的像素数
    log("期望宽度 = $expectW, 期望高度 = $expectH, 期望的 ratio = $expectedRatio, 期望的像素个数 = $expectedPixelNumber")
    var destSize: Size? = null
    var minDiffValue = Float.MAX_VALUE

    val it = sortedSizeArray.iterator()
    while (it.hasNext()) {
        val size = it.next()
        val pixelNumber = size.width * size.height
        // The upper bound is the requested pixel count itself, e.g. 1280x720 allows at most 921600
        // pixels.
        if (expectedPixelNumber < pixelNumber) {
            log("${size.width} x ${size.height} 的像素超过最大限制, pass", 1)
            continue
        }

        if (pixelNumber < minPxCount) {
            log("${size.width} x ${size.height} 的像素数低于${minPxCount}, pass", 1)
            continue
        }

        val ratio = size.width * 1f / size.height
        val diffValue = abs(ratio - expectedRatio) // 跟期望的 ratio 的差值
        // Example for 1280x720 (ratio 1.778): 640x480 has a gap of 0.444, 1280x720 has a gap of 0
        // and wins, and 1920x1080 was already skipped as too large.
        if (diffValue <= minDiffValue) {
            log("${size.width} x ${size.height} 是目前最优的分辨率, ratio = $ratio", 1)
            destSize = size
            minDiffValue = diffValue
        } else {
            // 同像素下，乱序的情况下，这里 warning 太过于频繁
            log("${size.width} x ${size.height} 不是最优的分辨率, ratio = $ratio", 1)
        }
    }

    // When every size falls outside the pixel range, the smallest size is returned instead of
    // null.
    return destSize ?: sortedSizeArray[0]
}

internal fun Array<Size>?.chooseOptimalSize(
    needSwap: Boolean,
    minPxCount: Int = 300000,
    maxPxCount: Int = 1920000
): Size? {
    if (this == null || this.isEmpty())
        return null

    val sortedSizeArray = this.sortedBy { it.width * it.height } //按照像素数进行排序

    // The last element after sorting has the most pixels.
    val maxSize = sortedSizeArray.last()
    // The target ratio comes from the largest size, as width/height like the candidates.
    val expectedRatio = 1f * maxSize.width / maxSize.height
    var destSize: Size? = null
    var minDiffValue = Float.MAX_VALUE

    val it = sortedSizeArray.iterator()
    while (it.hasNext()) {
        val size = it.next()
        val pixelNumber = size.width * size.height
        // Example with 640x480, 1600x1200 and 4000x3000: the target is 1.333, 4000x3000 exceeds
        // 1920000 and is skipped, and 1600x1200 ties 640x480 with a gap of 0, so it wins on `<=`.
        if (maxPxCount < pixelNumber) {
            log("${size.width} x ${size.height} 的像素超过最大限制, pass", 1)
            continue
        }

        if (pixelNumber < minPxCount) {
            log("${size.width} x ${size.height} 的像素数低于${minPxCount}, pass", 1)
            continue
        }

        val ratio = size.width * 1f / size.height
        val diffValue = abs(ratio - expectedRatio) // 跟期望的 ratio 的差值
        if (diffValue <= minDiffValue) {
            log("${size.width} x ${size.height} 是目前最优的分辨率, 当前比例 = $ratio, 最优比例和期望比例的差值 = $minDiffValue", 1)
            destSize = size
            minDiffValue = diffValue
        } else {
            // 同像素下，乱序的情况下，这里 warning 太过于频繁
            log(
                "${size.width} x ${size.height} 不是最优的分辨率, 当前比例 = $ratio, 最优比例和期望比例的差值 = $minDiffValue",
                1
            )
        }
    }

    return destSize ?: sortedSizeArray[0]
}
