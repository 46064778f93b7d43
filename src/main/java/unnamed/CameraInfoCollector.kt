/*
 * Enumerates the cameras a CameraX ProcessCameraProvider exposes and builds one
 * CameraXCharacteristics per camera, mixing CameraX state (exposure, zoom, flash, video qualities)
 * with raw Camera2 characteristics read through Camera2CameraInfo. collectCameraCharacteristics
 * drives buildCharacteristics, which calls one builder per section. The lens builder derives the
 * field of view from the shortest focal length and the sensor size, labels the lens from that, and
 * resolves an intrinsic matrix from calibration data or by estimation. The object keeps no state
 * between calls, and the resulting list can be logged section by section or serialised with Gson.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.os.Build
import android.util.Log
import android.util.Range
import android.util.Size
import android.util.SizeF
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo
import androidx.camera.core.DynamicRange
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Quality
import androidx.camera.video.Recorder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.math.atan

/**
 * CameraX 摄像头信息收集器。
 *
 * - 通过 ProcessCameraProvider.availableCameraInfos 枚举摄像头
 * - 通过 Camera2CameraInfo 读取 Camera2 层面特性
 */
@SuppressLint("UnsafeOptInUsageError")
object CameraInfoCollector {

    private const val TAG = "CameraXCollector"
    /**
     * Focal lengths are in millimetres, as Camera2 reports them; a shortest focal length under 4
     * classifies a lens as wide even when its field of view is unknown or not above 70.
     */
    private const val WIDE_ANGLE_FOCAL_THRESHOLD = 4f
    /**
     * Horizontal field-of-view limits in degrees: above 70 is wide and above 100 ultra-wide; see
     * classifyLens.
     */
    private const val WIDE_ANGLE_FOV_THRESHOLD = 70.0
    private const val ULTRA_WIDE_FOV_THRESHOLD = 100.0

    /**
     * 收集所有摄像头的特征，返回对象列表
     */
    fun collectCameraCharacteristics(cameraProvider: ProcessCameraProvider): List<CameraXCharacteristics> {
        val results = mutableListOf<CameraXCharacteristics>()

        // Each camera is built inside its own try, so a camera whose query throws is logged and
        // skipped; the list can then be shorter than availableCameraInfos, and it is empty when no
        // camera is present.
        for (cameraInfo in cameraProvider.availableCameraInfos) {
            try {
                val characteristics = buildCharacteristics(cameraInfo)
                results.add(characteristics)
            } catch (e: Exception) {
                Log.e(TAG, "收集摄像头信息失败", e)
            }
        }

        return results
    }

    private fun buildCharacteristics(cameraInfo: CameraInfo): CameraXCharacteristics {
        // Camera2CameraInfo.from bridges the CameraX info to Camera2 so the section builders can
        // read CameraCharacteristics keys directly.
        val camera2Info = Camera2CameraInfo.from(cameraInfo)
        val cameraId = camera2Info.cameraId

        return CameraXCharacteristics(
            cameraId = cameraId,
            basicInfo = buildBasicInfo(cameraInfo, camera2Info),
            sensorInfo = buildSensorInfo(camera2Info),
            lensInfo = buildLensInfo(camera2Info),
            exposureInfo = buildExposureInfo(cameraInfo, camera2Info),
            zoomInfo = buildZoomInfo(cameraInfo),
            torchInfo = buildFlashInfo(cameraInfo),
            capabilitiesInfo = buildStreamConfig(cameraInfo, camera2Info),
        )
    }

    @SuppressLint("RestrictedApi")
    private fun buildBasicInfo(
        cameraInfo: CameraInfo,
        camera2Info: Camera2CameraInfo
    ): BasicInfo {
        // LENS_FACING may be absent; lensFacing then becomes -1 and the label falls through to
        // "未知" in lensFacingLabel.
        val facing = camera2Info.getCameraCharacteristic(CameraCharacteristics.LENS_FACING)
        val cameraId = camera2Info.cameraId
        return BasicInfo(
            cameraId = cameraId,
            lensFacing = facing ?: -1,
            lensFacingLabel = lensFacingLabel(facing),
            sensorRotationDegrees = cameraInfo.sensorRotationDegrees,
            hasFlashUnit = cameraInfo.hasFlashUnit(),
            implementationType = cameraInfo.implementationType,
        )
    }

    private fun buildSensorInfo(camera2Info: Camera2CameraInfo): CameraXSensorInfo {
        val orientation = camera2Info.getCameraCharacteristic(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        return CameraXSensorInfo(
            sensorRotation = orientation,
            pixelArraySize = camera2Info.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE),
            activeArraySize = camera2Info.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE),
            physicalSize = camera2Info.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE),
        )
    }

    private fun buildLensInfo(camera2Info: Camera2CameraInfo): LensInfo {
        val focalLengths = camera2Info.getCameraCharacteristic(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
        val physicalSize = camera2Info.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
        val pixelArraySize = camera2Info.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE)
        // The shortest focal length gives the widest view, so both FOV values and the lens label
        // describe the lens at its widest.
        val minFocal = focalLengths?.minOrNull()

        val horizontalFov = if (minFocal != null && physicalSize != null) {
            // Angle of view = 2·atan(sensor width / (2·focal)), converted from radians to degrees;
            // Math.PI makes this a Double, hence toFloat. Example: width 6.4 mm and focal 4 mm
            // give atan(0.8) ≈ 38.66°, so about 77.3°, which classifyLens labels "广角". The value
            // is null when either input is missing.
            val h = (2f * atan(physicalSize.width / (2f * minFocal)) * 180f / Math.PI).toFloat()
            h
        } else {
            null
        }

        val verticalFov = if (minFocal != null && physicalSize != null) {
            val v = (2f * atan(physicalSize.height / (2f * minFocal)) * 180f / Math.PI).toFloat()
            v
        } else {
            null
        }

        val lensType = classifyLens(horizontalFov, minFocal)

        // isWideAngle is true only for the "超广角" and "广角" labels; intrinsics are resolved with an
        // empty crop rectangle and zoom 0, which are passed through into the IntrinsicMatrix.
        return LensInfo(
            availableFocalLengths = focalLengths,
            minimumFocusDistance = camera2Info.getCameraCharacteristic(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE),
            hyperfocalDistance = camera2Info.getCameraCharacteristic(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE),
            isWideAngle = lensType == "超广角" || lensType == "广角",
            estimatedLensType = lensType,
            horizontalFovDegrees = horizontalFov,
            verticalFovDegrees = verticalFov,
            intrinsics = resolveIntrinsics(camera2Info, pixelArraySize, physicalSize, Rect(0, 0, 0, 0), 0f)
        )
    }

    private fun buildExposureInfo(
        cameraInfo: CameraInfo,
        camera2Info: Camera2CameraInfo
    ): ExposureInfo {
        // Compensation values come from CameraX's ExposureState; only AE lock support is read from
        // Camera2, defaulting to false when the key is missing.
        val exposureState = cameraInfo.exposureState
        return ExposureInfo(
            exposureCompensationRange = exposureState.exposureCompensationRange,
            exposureCompensationStepEv = exposureState.exposureCompensationStep.toFloat(),
            isExposureCompensationSupported = exposureState.isExposureCompensationSupported,
            hasAeLockSupport = camera2Info.getCameraCharacteristic(CameraCharacteristics.CONTROL_AE_LOCK_AVAILABLE)
                ?: false,
        )
    }

    private fun buildZoomInfo(cameraInfo: CameraInfo): CameraXZoomInfo {
        // zoomState is LiveData, so its value can be null before CameraX has published a state;
        // the ratios then default to 1 and zoomRatioRange to null.
        val zoomState = cameraInfo.zoomState.value
        return CameraXZoomInfo(
            maxZoomRatio = zoomState?.maxZoomRatio ?: 1f,
            minZoomRatio = zoomState?.minZoomRatio ?: 1f,
            linearZoomSupported = zoomState?.linearZoom != null,
            zoomRatioRange = zoomState?.let { state ->
                Range<Float>(state.minZoomRatio, state.maxZoomRatio)
            },
        )
    }

    private fun buildFlashInfo(cameraInfo: CameraInfo): TorchInfo {
        // The Camera2 view is derived again here because this builder receives only the CameraX
        // info.
        val camera2Info = Camera2CameraInfo.from(cameraInfo)
        return TorchInfo(
            hasFlashUnit = cameraInfo.hasFlashUnit(),
            maxLightLevel = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                // FLASH_INFO_STRENGTH_MAXIMUM_LEVEL exists only from API 33 (TIRAMISU); earlier
                // releases report maxLightLevel as null.
                camera2Info.getCameraCharacteristic<Int>(
                    CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL
                )
            } else {
                null
            },
        )
    }

    private fun buildStreamConfig(cameraInfo: CameraInfo, camera2Info: Camera2CameraInfo): CameraCapabilities {
        // Still-capture resolutions are the JPEG output sizes of the stream configuration map; a
        // missing map or no JPEG sizes gives an empty list.
        val map = camera2Info.getCameraCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        val jpegSizes: List<Size> = map?.getOutputSizes(ImageFormat.JPEG)?.toList()
            ?: emptyList<Size>()
        val videoQualities = mutableListOf<String>()
        val videoCapabilities = Recorder.getVideoCapabilities(cameraInfo)
        // Qualities are tested from UHD down to SD with the SDR dynamic range, so the label list
        // keeps that descending order and holds only the supported ones, possibly none.
        listOf(
            Quality.UHD to "UHD(4K)",
            Quality.FHD to "FHD(1080p)",
            Quality.HD to "HD(720p)",
            Quality.SD to "SD(480p)",
        ).forEach { (quality, label) ->
            if (videoCapabilities.isQualitySupported(quality, DynamicRange.SDR)) {
                videoQualities.add(label)
            }
        }

        val targetFpsRange = camera2Info.getCameraCharacteristic(
            CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES
        )

        // A missing capability array becomes empty, so the private reprocessing, YUV reprocessing
        // and RAW flags are then false rather than null.
        val capabilities = camera2Info.getCameraCharacteristic(
            CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES
        ) ?: intArrayOf()

        return CameraCapabilities(
            supportedResolutions = jpegSizes,
            supportedVideoQualities = videoQualities,
            supportedFpsRanges = targetFpsRange?.toList() ?: emptyList(),
            isPrivateReprocessingSupported = capabilities.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_PRIVATE_REPROCESSING),
            isYuvReprocessingSupported = capabilities.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_YUV_REPROCESSING),
            isRawSupported = capabilities.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW),
        )
    }

    /**
     * Branches are tried top to bottom and the first match wins. FOV 110 gives "超广角"; FOV 77.3
     * gives "广角"; FOV 60 with focal 3.5 also gives "广角" through the focal-length test; FOV 60 with
     * focal 5 gives "标准"; FOV 45, or no FOV with focal 5, falls to "长焦".
     */
    private fun classifyLens(horizontalFov: Float?, minFocalLength: Float?): String {
        return when {
            horizontalFov != null && horizontalFov > ULTRA_WIDE_FOV_THRESHOLD -> "超广角"
            (horizontalFov != null && horizontalFov > WIDE_ANGLE_FOV_THRESHOLD) ||
                (minFocalLength != null && minFocalLength < WIDE_ANGLE_FOCAL_THRESHOLD) -> "广角"
            horizontalFov != null && horizontalFov > 50.0 -> "标准"
            else -> "长焦"
        }
    }

    /**
     * Uses the device's LENS_INTRINSIC_CALIBRATION values [fx, fy, cx, cy, s] on API 28 and above.
     * It falls back to estimateIntrinsics when the API is older, the key is missing, fewer than
     * five values are present, or any focal or centre value read back is 0. The result is null
     * only when the estimate also fails.
     */
    fun resolveIntrinsics(
        camera2Info: Camera2CameraInfo,
        pixelArraySize: Size?,
        physicalSize: SizeF?,
        cropRegion: Rect,
        digitalZoom: Float
    ): IntrinsicMatrix? {
        // API >= 28 的精确标定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val calibData = camera2Info.getCameraCharacteristic(
                CameraCharacteristics.LENS_INTRINSIC_CALIBRATION
            )
            if (calibData != null && calibData.size >= 5) {
                val precise = IntrinsicMatrix(
                    focalX = calibData[0],
                    focalY = calibData[1],
                    centerX = calibData[2],
                    centerY = calibData[3],
                    skew = calibData[4],
                    cropRegion = cropRegion,
                    zoom = digitalZoom,
                )
                // A zero focal length or principal point makes the calibration unusable, so any
                // zero sends control to the estimate.
                if (precise.readCenterX() != 0f && precise.readCenterY() != 0f &&
                    precise.readFocalX() != 0f && precise.readFocalY() != 0f
                ) {
                    return precise
                }
            }
        }
        // 回退到从物理焦距和传感器尺寸近似计算
        return estimateIntrinsics(camera2Info, pixelArraySize, physicalSize, cropRegion, digitalZoom)
    }

    /**
     * Converts the shortest focal length from millimetres to pixels using the sensor's millimetres
     * per pixel, then puts the principal point at the pixel array centre with zero skew. Example:
     * 6.4 mm over 4000 px is 0.0016 mm/px, so a 4 mm focal length becomes fx = 2500, and cx =
     * 2000.
     */
    private fun estimateIntrinsics(
        camera2Info: Camera2CameraInfo,
        pixelArraySize: Size?,
        physicalSize: SizeF?,
        activeArray: Rect,
        digitalZoom: Float
    ): IntrinsicMatrix? {
        // Without both sizes, or without any focal length, no estimate is possible and the result
        // is null.
        if (pixelArraySize == null || physicalSize == null) return null
        val minFocal = camera2Info.getCameraCharacteristic(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
            ?.minOrNull() ?: return null

        val scaleX = physicalSize.width / pixelArraySize.width.toFloat()
        val scaleY = physicalSize.height / pixelArraySize.height.toFloat()
        val fx = minFocal / scaleX
        val fy = minFocal / scaleY
        val cx = pixelArraySize.width / 2f
        val cy = pixelArraySize.height / 2f

        // activeArray receives the crop region that was passed to resolveIntrinsics.
        return IntrinsicMatrix(fx, fy, cx, cy, 0f, activeArray, digitalZoom)
    }

    private fun lensFacingLabel(facing: Int?): String {
        return when (facing) {
            CameraMetadata.LENS_FACING_BACK -> "后置"
            CameraMetadata.LENS_FACING_FRONT -> "前置"
            CameraMetadata.LENS_FACING_EXTERNAL -> "外置"
            else -> "未知"
        }
    }

    fun toJson2(characteristics: List<CameraXCharacteristics>): String {
        return Gson().toJson(characteristics)
    }

    /**
     * 以日志打印摘要信息
     */
    fun logCharacteristics(characteristics: List<CameraXCharacteristics>) {
        // A single pretty-printing Gson is reused for all cameras; each camera logs a header, one
        // debug line per section and a footer under the class tag.
        val gson = GsonBuilder().setPrettyPrinting().create()
        for (info in characteristics) {
            Log.d(TAG, "========== 摄像头 ${info.cameraId} ==========")
            Log.d(TAG, "基础信息: ${gson.toJson(info.basicInfo)}")
            Log.d(TAG, "传感器信息: ${gson.toJson(info.sensorInfo)}")
            Log.d(TAG, "镜头信息: ${gson.toJson(info.lensInfo)}")
            Log.d(TAG, "曝光信息: ${gson.toJson(info.exposureInfo)}")
            Log.d(TAG, "变焦信息: ${gson.toJson(info.zoomInfo)}")
            Log.d(TAG, "手电筒信息: ${gson.toJson(info.torchInfo)}")
            Log.d(TAG, "能力信息: ${gson.toJson(info.capabilitiesInfo)}")
            Log.d(TAG, "==========================================")
        }
    }
}
