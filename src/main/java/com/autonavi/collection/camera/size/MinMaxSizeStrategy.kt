/*
 * Chooses the size whose aspect ratio is nearest that of the largest candidate, considering only
 * sizes whose pixel count lies within minPxCount and maxPxCount inclusive. Candidates are sorted
 * by pixel count ascending and scanned once, keeping the smallest ratio difference seen. If none
 * falls in range, the smallest candidate is returned, so only an empty array yields null.
 */
package com.autonavi.collection.camera.size

import android.util.Size
import com.autonavi.collection.camera.support.utils.log
import kotlin.math.abs

open class MinMaxSizeStrategy(
    private val needSwap : Boolean,
    private val minPxCount : Int = 300000,
    private val maxPxCount : Int = 1920000
) : IOutputSizeStrategy {

    override fun choose( sizes: Array<Size> ) : Size? {
        log( "chooseOptimalSize, needSwap = $needSwap" )
        // 在像素数范围内找出长宽比最接近最大尺寸长宽比的结果
        if ( sizes.isEmpty() ) {
            return null
        }
        val sortedSizes = sizes.sortedBy { it.width * it.height }
        val largestSize = sortedSizes.last()
        // The target ratio comes from the largest size, as width/height like the candidates. E.g.
        // 4000x3000 gives 1.33.
        val bestRatio = 1f * largestSize.width / largestSize.height
        log( "最大宽度 = ${largestSize.width}, 最大高度 = ${largestSize.height}, 期望的 expectRatio = $bestRatio" )
        var minDiff = Float.MAX_VALUE
        var bestSize : Size? = null
        /**
         * 选择满足条件中最符合分辨率比例的分辨率
         */
        for ( size in sortedSizes ) {
            val pixelCount = size.width * size.height
            // check 像素数范围
            if ( pixelCount > maxPxCount ) {
                log( "${size.width} x ${size.height} 的像素超过最大限制, pass", 1 )
                continue
            }
            if ( pixelCount < minPxCount ) {
                log( "${size.width} x ${size.height} 的像素数低于$minPxCount, pass", 1 )
                continue
            }
            val currentRatio = 1.0f * size.width / size.height
            val diff = abs( currentRatio - bestRatio )
            // 相当于如果diff跟minDiff相等的话就选最后一个。
            if ( diff <= minDiff ) {
                log( "${size.width} x ${size.height} 是目前最优的分辨率, 当前比例 = $currentRatio", 1 )
                bestSize = size
                minDiff = diff
            } else {
                log( "${size.width} x ${size.height} 不是最优的分辨率, 当前比例 = $currentRatio", 1 )
            }
        }
        // 没有满足条件的尺寸时，取像素数最小的那个
        if ( bestSize == null ) {
            // This fallback ignores both limits, so it may exceed maxPxCount when every candidate
            // does.
            bestSize = sortedSizes[ 0 ]
        }
        log( "最后选定的最佳尺寸为：width = ${bestSize?.width}, height = ${bestSize?.height}" )
        return bestSize
    }
}
