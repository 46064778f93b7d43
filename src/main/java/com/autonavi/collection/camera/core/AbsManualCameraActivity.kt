/*
 * Sets up the manual camera mode: each open attaches a fresh CaptureFocusExtension, and the still
 * and preview sizes come from fixed size strategies.
 */
package com.autonavi.collection.camera.core

import android.hardware.camera2.CameraDevice
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.collection.camera.size.MaxSizeStrategy
import com.autonavi.collection.camera.size.MinMaxSizeStrategy
import unnamed.CaptureFocusExtension
import com.autonavi.collection.camera.support.utils.log

abstract class AbsManualCameraActivity : AbsBurstCaptureCameraActivity() {
    
    var manualController: CaptureFocusExtension? = null


    /**
     * Each open creates a new extension. The same object is attached both as plugin and as
     * capturePlugin, replacing earlier ones.
     */
    override fun onCameraOpened(camera: CameraDevice) {
        super.onCameraOpened(camera)
        val focusExtension = CaptureFocusExtension().apply {
            // Errors from the extension are only logged.
            errorListener = {
                log("遇到异常情况，code = $it", android.util.Log.DEBUG)
            }
        }
        attachPlugin(focusExtension)
        attachCapturePlugin(focusExtension)
        manualController = focusExtension
    }


    override fun getSizeSelector(): IOutputSizeStrategy {
        // createImageReader uses this strategy to pick the JPEG capture size.
        return MaxSizeStrategy(3 * 1000 * 1000)
    }

    /**
     * 返回预览区的分辨率选择器
     */
    override fun createPreviewSizeSelector(): IOutputSizeStrategy {
        val previewRotation = previewRotation
        // A previewRotation of 90 or 270 selects portrait; 0, 180, any other value or null gives
        // false.
        val isPortrait: Boolean = (previewRotation == 90) || (previewRotation == 270)
        return MinMaxSizeStrategy(isPortrait)
    }
}
