/*
 * Wraps CameraX for one lifecycle owner: it binds the back camera with a preview and a YUV
 * frame-analysis use case, fixes the focus by hand, and exposes exposure-compensation control.
 * Callers first pass the surface provider, the analyzer and an optional callback through the
 * setters, then call startUseCamera, which waits for the resumed state before binding. The bound
 * Camera is stored only after a successful bind, and both exposure methods read it, so they do
 * nothing useful until onCameraBound has fired. Exposure changes are reported on the main thread
 * through the callback, with both the raw index and its normalized position.
 */
package com.alsavio.slam.utils

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.util.Range
import android.util.Size
import android.view.Surface

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import unnamed.Logger6
import unnamed.ToastUtils

class CameraManager(
    val context: Context,
    private val viewLifecycleOwner: LifecycleOwner,
) {
    private var surfaceProvider: Preview.SurfaceProvider? = null
    private var camera: Camera? = null
    private var analyzer: ImageAnalysis.Analyzer? = null
    /**
     * Optional listener; when it is null, bind and exposure results are simply not reported.
     */
    private var callback: Callback2? = null
    val mainExecutor: Executor by lazy {
        ContextCompat.getMainExecutor(context)
    }
    private val analyzerExecutor by lazy {
        Executors.newSingleThreadExecutor()
    }

    interface Callback2 {
        fun onCameraBound()
        fun onExposureChanged(index: Int, light: Float)
    }

    fun getExposureRange(): Range<Int> {
        val camera = this.camera
        if (camera == null) {
            Logger6.e("CameraManager", "camera is null")
            ToastUtils.d("camera is null")
            // An empty range is returned while no camera is stored, that is, before the first
            // successful bind.
            return Range(0, 0)
        }
        val exposureRange = camera.cameraInfo.exposureState.exposureCompensationRange
        Logger6.e("CameraManager", "getExposureRange: $exposureRange")
        return exposureRange
    }

    fun setCallback(callback: Callback2) {
        this.callback = callback
    }

    fun setExposureCompensation(index: Int) {
        val camera = this.camera
        if (camera == null) {
            Logger6.e("CameraManager", "camera is null")
            return
        }

        val cameraControl = camera.cameraControl
        // The listener reports the index read back from the camera state once the request settles,
        // not the argument that was requested.
        val future = cameraControl.setExposureCompensationIndex(index)
        future.addListener({
            val valueInt = camera.cameraInfo.exposureState.exposureCompensationIndex
            val exposureCompensationRange =
                camera.cameraInfo.exposureState.exposureCompensationRange
            // Position of the current index within the range, from 0 to 1
            val span = exposureCompensationRange.upper - exposureCompensationRange.lower
            // Example: a range of -12..12 and an index of 6 give a span of 24 and (6 + 12) / 24 =
            // 0.75. A zero span yields 0 instead of dividing by zero.
            val value = if (span == 0) 0f else (valueInt - exposureCompensationRange.lower).toFloat() / span
            callback?.onExposureChanged(valueInt, value)
            Logger6.e("CameraManager", "setExposureLight: $valueInt, $value")
        }, mainExecutor)
    }

    fun setAnalyzer(analyzer: ImageAnalysis.Analyzer) {
        this.analyzer = analyzer
    }

    fun setSurfaceProvider(surfaceProvider: Preview.SurfaceProvider) {
        this.surfaceProvider = surfaceProvider
    }

    fun startUseCamera() {
        // The bind starts only once the lifecycle reaches RESUMED and suspends until then.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenResumed {
            bindCaptureUseCase()
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private suspend fun bindCaptureUseCase() {
        val cameraProvider = ProcessCameraProvider.getInstance(context).await()
        val targetRatio = Size(960, 1280)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val previewUseCase = Preview.Builder()
            .setTargetResolution(targetRatio)
            .build()
            .apply {
                setSurfaceProvider(this@CameraManager.surfaceProvider)
            }

        val analysisUseCase = ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setTargetResolution(targetRatio)
            .setTargetRotation(Surface.ROTATION_0)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // One single-thread executor is reused across binds, so frames reach the analyzer one at
        // a time.
        val analyzerThread = analyzerExecutor
        // setAnalyzer must be called before startUseCamera, or this non-null assertion throws
        // outside the try block.
        analysisUseCase.setAnalyzer(analyzerThread, analyzer!!)

        try {
            // Unbinding first lets repeated calls replace the earlier use cases instead of adding
            // to them.
            cameraProvider.unbindAll()
            val camera = cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, previewUseCase, analysisUseCase)
            val camera2CameraControl = Camera2CameraControl.from(camera.cameraControl)
            // Autofocus is turned off and the focus distance is set to 0 diopters, which Camera2
            // defines as infinity, so the lens stays at one fixed focus.
            camera2CameraControl.setCaptureRequestOptions(
                CaptureRequestOptions.Builder()
                    .setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE,CaptureRequest.CONTROL_AF_MODE_OFF)
                    .setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE,0.0f)
                    .build()
            )
            this.camera = camera
            callback?.onCameraBound()
        } catch (illegalArgumentException: Exception) {
            // On failure the error is only logged, and onCameraBound is not called.
            Log.e("CameraManager", "Use case binding failed", illegalArgumentException)
        }
    }
}
