/*
 * Picks the largest-area size not above maxArea; empty input, or no size that fits, gives null.
 */
package unnamed

import android.util.Size
import com.autonavi.collection.camera.size.IOutputSizeStrategy

/**
 * 面积比指定值大的尺寸，说明不符合要求
 */
class SizeSelector(
    val maxArea: Int
) : IOutputSizeStrategy {

    override fun choose(sizes: Array<Size>): Size? {
        if (sizes.isEmpty()) return null
        val sizeList: List<Size> = sizes.sortedWith(AreaComparator())

        // Scanning down from the biggest area returns the largest fit. With maxArea 2100000,
        // 1920x1440 (2764800) is skipped and 1920x1080 (2073600) is returned.
        for (i in sizeList.lastIndex downTo 0) {
            val size = sizeList[i]
            if (size.width * size.height <= maxArea) return size
        }

        // 超过指定的大小
        return null
    }

    class AreaComparator : Comparator<Size> {
        override fun compare(o1: Size?, o2: Size?): Int {
            return compareValues(o1!!.width * o1.height, o2!!.width * o2.height)
        }
    }
}
