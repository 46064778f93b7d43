/*
 * Builds and sends still-capture requests and receives their JPEG results. captureImage needs
 * sessionReady and pauses preview outside manual mode. It then reuses or creates the ImageReader,
 * gets a request from buildCaptureRequest and hands it to capture. A nonzero code at any step goes
 * to onCameraError and yields false. Each image the reader produces is passed, with its arrival
 * times, to the abstract onImageAvailable.
 */
package com.autonavi.collection.camera.core

import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.SystemClock
import androidx.annotation.MainThread
import unnamed.CaptureSettings
import com.autonavi.collection.camera.Code2Data
import com.autonavi.collection.camera.size.IOutputSizeStrategy
import com.autonavi.collection.camera.support.utils.log
import com.autonavi.collection.camera.CREATE_IMAGE_READER_FAILED

abstract class AbsCaptureCameraActivity : AbsPreviewExtensibleCameraActivity() {

    /**
     * Set through setLight and written as CONTROL_AE_EXPOSURE_COMPENSATION into every request
     * built afterwards.
     */
    var exposureCompensation: Int = 0

    // 拍照相关
    var imageReader: ImageReader? = null

    /**
     * **拍照**
     *
     * 拍照过程：
     * 1. 调用[buildCaptureRequest]得到[CaptureRequest]
     * 2. 调用[captureRequest]发起拍照
     *
     * @return 是否拍照成功
     */
    @MainThread
    open fun captureImage(): Boolean {
        if (!sessionReady) {
            log("AbsCaptureCameraActivity # capture(), isPreviewReader = false", android.util.Log.DEBUG)
            return false
        }
        if (!CaptureSettings.isManualMode()) {
            pausePreview()
        }
        // Reuses the stored reader, or else creates one and stores it. When creation returns null,
        // the capture fails with CREATE_IMAGE_READER_FAILED.
        val imageReader =
            imageReader.apply { this@AbsCaptureCameraActivity.imageReader = this }
                ?: createImageReader().also { imageReader = it }
                ?: run {
                    onCameraError(CREATE_IMAGE_READER_FAILED)
                    return false
                }


        // A nonzero code aborts the capture and is reported through onCameraError.
        val requestDataCode = buildCaptureRequest()
        if (requestDataCode.code != 0) {
            onCameraError(requestDataCode.code)
            return false
        }

        // Code 0 is taken to mean that data is present.
        val request = requestDataCode.data!!
        return capture(request)
    }

    /**
     * 创建CaptureRequest
     *
     * 该方法会调用[createCaptureRequestBuilder]方法
     *
     * *if you override this method, **[createCaptureRequestBuilder]** will be unable to called*
     */
    @MainThread
    open fun buildCaptureRequest(): Code2Data<CaptureRequest> {
        // A builder failure code is passed through unchanged; on success the builder is built into
        // the request.
        val requestBuilderResult = createCaptureRequestBuilder()
        if (requestBuilderResult.code != 0) return Code2Data(requestBuilderResult.code)
        return Code2Data(0, requestBuilderResult.data?.build())
    }


    @MainThread
    fun createCaptureRequestBuilder(): Code2Data<CaptureRequest.Builder> {
        // Codes 16 and 17 report a missing reader surface and a missing camera device.
        val imageSurface = imageReader?.surface ?: return Code2Data(16)
        val device = cameraDevice ?: return Code2Data(17)

        val builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)

        builder.addTarget(imageSurface)

        val previewSurface = previewSurface
        // Targeting the preview surface as well sends the capture frame to the preview too;
        // without a preview surface only the reader gets it.
        if (previewSurface != null) {
            builder.addTarget(previewSurface)
        }

        builder.set(
            CaptureRequest.CONTROL_AF_MODE,
            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
        )
        // In manual mode this method sets no AE mode or flash mode.
        if (!CaptureSettings.isManualMode()) {
            applyFlashMode(builder)
        }

        builder.set(
            CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
            exposureCompensation
        )

        return Code2Data(0, builder)
    }

    fun applyFlashMode(builder: CaptureRequest.Builder) {
        // A missing characteristics object or a missing key is treated as flash being available.
        val isFlashAvailable = cameraCharacteristics
            ?.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: true
        if (!isFlashAvailable) return
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
        // With AE mode ON the FLASH_MODE field takes effect, and TORCH keeps the flash lit for the
        // frame rather than firing a single pulse.
        if (CaptureSettings.isFlashOn()) {
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH)
        } else {
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF)
        }
    }

    fun isCaptureEnabled(): Boolean {
        return true
    }

    fun setLight(light: Int) {
        exposureCompensation = light
    }

    /**
     * 创建[ImageReader]
     */
    open fun createImageReader(): ImageReader? {
        // With no stream configuration map the selector gets an empty array, and a null choice
        // makes this method return null.
        val availableSizes = streamConfigMap?.getOutputSizes(ImageFormat.JPEG) ?: emptyArray()
        val size = getSizeSelector().choose(availableSizes) ?: return null


        return ImageReader.newInstance(
            size.width,
            size.height,
            ImageFormat.JPEG,
            2 // MAX_IMAGES
        ).also { it ->
            it.setOnImageAvailableListener(
                { reader ->
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val timestamp = System.currentTimeMillis()

                    try {
                        val image = reader.acquireNextImage()
                        onImageAvailable(image, elapsedRealtime, timestamp)
                        // The image is closed as soon as onImageAvailable returns, so
                        // implementations must copy what they need before returning.
                        image.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                getCallbackHandler()
            )
        }
    }

    abstract fun getCallbackHandler(): Handler?

    abstract fun getSizeSelector(): IOutputSizeStrategy // 用于拍照模式下的处理

    /**
     * Throws IllegalStateException when the session is not ready, for callers that must stop
     * instead of receiving false.
     */
    fun checkPreviewReady() {
        if (!sessionReady) {
            throw IllegalStateException("相机预览还没有准备好")
        }
    }

    abstract fun onImageAvailable(image: Image, elapsedRealtime: Long, timestamp: Long)

}
