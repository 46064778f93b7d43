/*
 * Camera2 helpers that find the first back-facing camera, work out the rotation between its sensor
 * and the current display, choose a preview size and open the device. findBackCamera is the shared
 * starting point: getCaptureOrientation, getPreviewSize and openBackCamera all begin with it and
 * fall back to 90, null and null when no back camera exists. System services are looked up from
 * the application context on every call, so no state is kept between calls.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.Surface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.autonavi.collection.camera.OrientationDef

object CameraUtils {

    @Suppress("DEPRECATION")
    fun getWindowManager(context: Context): WindowManager {
        return context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun getCameraManager(context: Context):CameraManager {
        return context.applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    @OrientationDef
    fun getDisplayRotation(context: Context): Int {
        // Maps the Surface rotation constants to degrees; any other value is treated as 0.
        return when (getWindowManager(context).defaultDisplay.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    @OrientationDef
    fun getPreviewRotation(context: Context, characteristics: CameraCharacteristics): Int {
        val displayRotation = getDisplayRotation(context)
        // A sensor that reports no orientation is assumed to be mounted at 90 degrees.
        val cameraInfoOrientation = getSensorOrientation(characteristics) ?: 90
        CameraLog.d("相机 cameraInfo.orientation = $cameraInfoOrientation")
        // Adding 360 keeps the difference non-negative before the modulo: sensor 90 with display
        // 270 gives (90 - 270 + 360) % 360 = 180.
        val rotation = (cameraInfoOrientation - displayRotation + 360) % 360
        CameraLog.d("相机预览的旋转角度: ${rotation}")
        return rotation
    }

    @OrientationDef
    fun getCaptureOrientation(context: Context): Int {
        // Without a back camera the capture orientation defaults to 90 degrees.
        val cameraInfo = findBackCamera(context) ?: return 90
        return getPreviewRotation(context, cameraInfo.characteristicsValue)
    }

    fun getPreviewSize(context: Context): Size? {
        val cameraInfo = findBackCamera(context) ?: return null
        val yuvOutputSizes = getYuvOutputSizes(cameraInfo.characteristicsValue)
        val previewRotation = getPreviewRotation(context, cameraInfo.characteristicsValue)
        // The flag passed to selectBestSize is true only for quarter-turn rotations, 90 or 270.
        return yuvOutputSizes.selectBestSize(previewRotation == 90 || previewRotation == 270)
    }

    fun dpToPx(context: Context, dp: Float): Int? {
        val displayMetrics = context.resources?.displayMetrics
        // Returns null when the context has no resources; otherwise the product is truncated
        // toward zero, so 10 dp at density 2.75 gives 27.
        return displayMetrics?.let {
            (dp * it.density).toInt()
        }
    }

    /**
     * The camera permission is not checked here; hasCameraPermission is available for callers to
     * check it before calling.
     */
    @SuppressLint("MissingPermission")
    @Throws(CameraAccessException::class)
    fun openBackCamera(context: Context, onOpenedBlock: CameraDevice.() -> Unit): SelectedCamera? {
        // Logs and returns null when there is no back camera, without trying to open anything.
        val cameraInfo = findBackCamera(context) ?:
        return null.also {
            CameraLog.d("打开后置摄像头失败: 无法找到后置摄像头")
        }
        val cameraManager = getCameraManager(context)
        // Opening is asynchronous: the selected camera is returned at once, and onOpenedBlock runs
        // later with the device as receiver; the null handler means callbacks arrive on the
        // calling thread's looper.
        cameraManager.openCamera(cameraInfo.idValue, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                CameraLog.d("相机已打开")
                onOpenedBlock.invoke(camera)
            }

            override fun onDisconnected(camera: CameraDevice) {
                // On disconnect or error the device is only closed here; onOpenedBlock is not
                // called and the caller gets no signal.
                camera.close()
            }

            override fun onError(camera: CameraDevice, error: Int) {
                CameraLog.d("相机异常: error = $error")
                camera.close()
            }
        }, null)
        return cameraInfo
    }

    fun hasCameraPermission(context: Context):Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    fun findBackCamera(context: Context) :SelectedCamera? {
        val cameraManager = getCameraManager(context)
        var backCameraId: String? = null
        var backCameraCharacteristics: CameraCharacteristics? = null
        for (id in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(id)
            val cameraDirection = characteristics[CameraCharacteristics.LENS_FACING]
            // 查找第一个后置摄像头
            if (cameraDirection == CameraCharacteristics.LENS_FACING_BACK) {
                backCameraId = id
                backCameraCharacteristics = characteristics
                break
            }
        }
        // Both values are set together in the loop, so they are either both present or both null.
        return when {
            backCameraId != null && backCameraCharacteristics != null -> SelectedCamera(
                backCameraId,
                backCameraCharacteristics
            )
            else -> {
                CameraLog.d("找不到后置摄像头！")
                null
            }
        }
    }
}
