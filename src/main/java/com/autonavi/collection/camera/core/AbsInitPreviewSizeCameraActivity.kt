/*
 * Chooses the preview size and rotation right after the camera opens. configurePreviewSize reads
 * the sensor orientation and the display rotation and stores previewRotation. It then asks the
 * subclass's selector to pick from the SurfaceTexture output sizes and hands the result to
 * onPreviewSizeSelected. Each missing input is reported through onCameraError and ends the step.
 */
package com.autonavi.collection.camera.core

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.util.Size
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.collection.camera.support.kotlin.ext.displayRotation
import com.autonavi.collection.camera.CHARACTERISTICS_IS_NULL_WHEN_INIT_PREVIEW_SIZE
import com.autonavi.collection.camera.SURFACE_TEXTURE_NOT_SUPPORT
import com.autonavi.collection.camera.OPTIMAL_SIZE_NOT_FOUND

/**
 * 使用自定义的 {@link unnamed.SizeConfig} 选择预览的宽高
 */
abstract class AbsInitPreviewSizeCameraActivity : AbsOpenFacingBackCameraActivity() {

    var sensorOrientation: Int? = null

    var previewRotation: Int? = null

    var previewSize: Size? = null

    override fun onCameraOpened(camera: CameraDevice) {
        super.onCameraOpened(camera)
        configurePreviewSize()
    }

    fun configurePreviewSize() {
        val characteristics = cameraCharacteristics
        if (characteristics == null) {
            onCameraError(CHARACTERISTICS_IS_NULL_WHEN_INIT_PREVIEW_SIZE)
            return
        }

        // Defaults to 90 when the key is absent. Example: sensor 90 and deviceRotation 270 give
        // (90 - 270 + 360) % 360 = 180.
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90
        this.sensorOrientation = sensorOrientation

        val deviceRotation = displayRotation()
        val previewRotation = (sensorOrientation - deviceRotation + 360) % 360
        this.previewRotation = previewRotation

        val availableSizes: Array<Size>? =
            streamConfigMap?.getOutputSizes(SurfaceTexture::class.java)

        if (availableSizes == null) {
            onCameraError(SURFACE_TEXTURE_NOT_SUPPORT)
            return
        }

        // previewRotation is stored before this call because a selector may read it.
        val sizeSelector = createPreviewSizeSelector()

        val size = sizeSelector.choose(availableSizes)
        // Assigned before the null check, so a failed selection leaves previewSize null.
        previewSize = size
        if (size == null) {
            onCameraError(OPTIMAL_SIZE_NOT_FOUND)
            return
        }

        onPreviewSizeSelected(size, previewRotation)
    }

    abstract fun createPreviewSizeSelector(): IOutputSizeStrategy
    abstract fun onPreviewSizeSelected(previewSize: Size, previewRotation: Int)

}
