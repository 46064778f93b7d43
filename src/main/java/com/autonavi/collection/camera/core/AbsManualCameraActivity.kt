package com.autonavi.collection.camera.core

import android.hardware.camera2.CameraDevice
import unnamed.AspectSizeSelector
import unnamed.CaptureFocusExtension
import unnamed.SizeConfig
import unnamed.SizeSelector
import unnamed.log

abstract class AbsManualCameraActivity : AbsBurstCaptureCameraActivity() {
    
    var manualController: CaptureFocusExtension? = null


    /**
     * Each open creates a new extension. The same object is attached both as plugin and as
     * plugin2, replacing earlier ones.
     */
    override fun onCameraOpened(camera: CameraDevice) {
        super.onCameraOpened(camera)
        val mg = CaptureFocusExtension().apply {
            setErrorListener {
                log("遇到异常情况，code = $it", android.util.Log.DEBUG)
            }
        }
        attachPlugin(mg)
        attachPlugin2(mg)
        manualController = mg
    }


    override fun getSizeSelector(): SizeConfig {
        return SizeSelector(3 * 1000 * 1000)
    }

    /**
     * 返回预览区的分辨率选择器
     */
    override fun createPreviewSizeSelector(): SizeConfig {
        val previewRotation = previewRotation
        // Depends on previewRotation from configurePreviewSize. Null counts as landscape.
        val isPortrait: Boolean = (previewRotation == 90) || (previewRotation == 270)
        val aspectSizeSelector = AspectSizeSelector(isPortrait)
        return aspectSizeSelector
    }
}
