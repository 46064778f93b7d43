/*
 * Finds and opens the back-facing camera through Camera2. Its id, characteristics, stream
 * configuration map, exposure compensation range and opened device are kept in fields that
 * subclasses read. openBackCamera runs the permission check, camera lookup, range update and map
 * lookup in that order. It stops at the first failure with an onCameraError code, and otherwise
 * calls openCamera2. CameraManager state callbacks arrive on getCameraHandler's handler and are
 * routed to the open onCameraOpened, onCameraClosed, onCameraDisconnected and onCameraError hooks.
 */
package com.autonavi.collection.camera.core

import android.annotation.SuppressLint
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Handler
import android.util.Range
import androidx.appcompat.app.AppCompatActivity
import unnamed.Logger6
import unnamed.ToastUtils
import com.autonavi.collection.camera.support.kotlin.ext.cameraManager
import com.autonavi.collection.camera.support.kotlin.ext.findFacingBackCameraInfo
import com.autonavi.collection.camera.support.kotlin.ext.hasCameraPermission
import com.autonavi.collection.camera.support.utils.log
import com.autonavi.collection.camera.FACING_BACK_CAMERA_NOT_FOUND
import com.autonavi.collection.camera.CONFIGURATION_MAP_NOT_FOUND
import com.autonavi.collection.camera.NO_CAMERA_PERMISSION
import com.autonavi.collection.camera.OPEN_CAMERA_ERROR

abstract class AbsOpenFacingBackCameraActivity : AppCompatActivity() {

    var cameraId: String? = null

    var cameraCharacteristics: CameraCharacteristics? = null

    var streamConfigMap: StreamConfigurationMap? = null

    var cameraDevice: CameraDevice? = null

    var isOpened: Boolean = false

    /**
     * Stays (0, 0) until updateExposureRange reads the device's AE compensation range.
     */
    var exposureRange = Range(0, 0)
    
    fun openBackCamera() {
        if (!checkCameraAvailable()) {
            return
        }

        val camera = findFacingBackCameraInfo()
        if (camera == null) {
            onCameraError(FACING_BACK_CAMERA_NOT_FOUND)
            return
        }
        cameraId = camera.id
        val characteristics = camera.characteristics
        cameraCharacteristics = characteristics
        updateExposureRange()

        streamConfigMap = characteristics
            .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        if (streamConfigMap == null) {
            onCameraError(CONFIGURATION_MAP_NOT_FOUND)
            return
        }
        openCamera2(cameraId!!)
    }

    open fun updateExposureRange() {
        // With no characteristics the range is reset to (0, 0) and a toast is shown; otherwise a
        // missing key keeps the previous range.
        if (cameraCharacteristics == null) {
            Logger6.error("CameraParamsManager", "characteristics is null")
            ToastUtils.show("characteristics is null")
            exposureRange = Range(0, 0)
        }
        exposureRange = cameraCharacteristics?.get(
            CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE
        ) ?: exposureRange
        Logger6.error("CameraParamsManager", "getExposureRange: $exposureRange")
    }

    open fun onCameraClosed(cameraDevice: CameraDevice) {
        // Closes and clears the stored device field rather than the callback's argument.
        this.cameraDevice?.close()
        this.cameraDevice = null
    }

    open fun onCameraDisconnected(camera: CameraDevice) {
        // Closing triggers StateCallback.onClosed, which reaches onCameraClosed and clears
        // cameraDevice.
        camera.close()
    }

    open fun onCameraOpened(camera: CameraDevice) {
        cameraDevice = camera
    }

    open fun onCameraError(code: Int, obj: Any? = null) {
        log("onError:$code", android.util.Log.DEBUG)
        // The base hook ignores obj and closes the device without clearing the field; onClosed
        // clears it later.
        this.cameraDevice?.close()
    }

    open fun checkCameraAvailable(): Boolean {
        if (!hasCameraPermission()) {
            onCameraError(NO_CAMERA_PERMISSION)
            return false
        }
        return true
    }

    @SuppressLint("MissingPermission")
    fun openCamera2(cameraId: String) {

        val stateCallback = object : CameraDevice.StateCallback() {
            override fun onClosed(camera: CameraDevice) {
                log("CameraDevice.StateCallback # onClosed")
                onCameraClosed(camera)
            }

            override fun onDisconnected(camera: CameraDevice) {
                log("CameraDevice.StateCallback # onDisconnected")
                onCameraDisconnected(camera)
            }

            override fun onError(camera: CameraDevice, error: Int) {
                log("CameraDevice.StateCallback # onError($error)")
                // The platform error value is forwarded as obj along with OPEN_CAMERA_ERROR.
                camera.close()
                onCameraError(OPEN_CAMERA_ERROR, error)
            }

            override fun onOpened(camera: CameraDevice) {
                log("CameraDevice.StateCallback # onOpened")
                onCameraOpened(camera)
            }
        }

        // Open failures are only logged and do not reach onCameraError.
        try {
            // A null handler from getCameraHandler makes CameraManager deliver callbacks on the
            // calling thread's looper.
            cameraManager.openCamera(
                cameraId,
                stateCallback,
                getCameraHandler()
            )
        } catch (e: Exception) {
            log("open camera fail")
        }
    }

    abstract fun getCameraHandler(): Handler?
}
