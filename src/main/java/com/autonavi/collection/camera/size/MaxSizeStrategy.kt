/*
 * Picks the largest candidate whose pixel count, width times height, is at most maxPixels, and
 * returns null when the array is empty or every candidate exceeds the limit.
 */
package com.autonavi.collection.camera.size

import android.util.Size

class MaxSizeStrategy( val maxPixels : Int ) : IOutputSizeStrategy {

    override fun choose( sizes: Array<Size> ): Size? {
        if ( sizes.isEmpty() ) {
            return null
        }
        val sortedSizes = sizes.sortedBy { it.width * it.height }
        for ( i in sortedSizes.size - 1 downTo 0 ) {
            val size = sortedSizes[ i ]
            if ( size.width * size.height <= this.maxPixels ) {
                return size
            }
        }
        return null
    }
}
