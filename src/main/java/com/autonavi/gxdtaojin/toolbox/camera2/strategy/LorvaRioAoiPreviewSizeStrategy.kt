/*
 * Chooses the preview size by passing the candidate sizes, together with the picture sizes fixed
 * at construction and the quality flag, to SizeMatchUtil's preview-size matcher.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.strategy

import android.util.Size
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.gxdtaojin.toolbox.camera2.utils.SizeMatchUtil

class LorvaRioAoiPreviewSizeStrategy(
    supportPictureSizes: Array<Size>,
    isHighQualityOpen: Boolean
) : IOutputSizeStrategy {

    private var pictureSizes = listOf<Size>()
    private var highQuality: Boolean = false

    init {
        pictureSizes = supportPictureSizes.toList()
        highQuality = isHighQualityOpen
    }

    override fun choose(sizes: Array<Size>): Size? {
        // A new SizeMatchUtil is created on every call, so its zeroed width and height fields
        // carry nothing over from earlier choices.
        return SizeMatchUtil().matchSizeForMaxMatchablePreviewSize(
            highQuality, sizes.toList(),
            pictureSizes
        )
    }
}
