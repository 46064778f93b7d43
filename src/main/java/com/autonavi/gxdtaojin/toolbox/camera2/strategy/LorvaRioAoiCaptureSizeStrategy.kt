/*
 * Chooses the picture (capture) size by passing the candidate sizes, together with the preview
 * sizes fixed at construction and the quality flag, to SizeMatchUtil's picture-size matcher.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.strategy

import android.util.Size
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera2.utils.SizeMatchUtil

class LorvaRioAoiCaptureSizeStrategy(
    supportPreviewSizes: Array<Size>?,
    isHighQualityOpen: Boolean
) : IOutputSizeStrategy {

    private var previewSizes = listOf<Size>()
    private var highQuality: Boolean = false

    init {
        // A null array makes the !! throw at construction, so callers must pass a preview size
        // array.
        previewSizes = supportPreviewSizes?.toList()!!
        highQuality = isHighQualityOpen
    }

    override fun choose(sizes: Array<Size>): Size? {
        return SizeMatchUtil()
            .matchSizeForMaxMatchablePicSize(
                highQuality, previewSizes,
                sizes.toList()
            )
    }
}
