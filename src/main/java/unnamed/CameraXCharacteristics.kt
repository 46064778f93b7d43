/*
 * Holds one camera's characteristics as a Gson-mapped record. Each field is a nested info object,
 * read from or written to the snake_case JSON key named in its SerializedName annotation.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CameraXCharacteristics(
    @SerializedName("camera_id")
    val cameraId: String,
    @SerializedName("basic_info")
    val basicInfo: BasicInfo,
    @SerializedName("sensor_info")
    val sensorInfo: CameraXSensorInfo,
    @SerializedName("lens_info")
    val lensInfo: LensInfo,
    @SerializedName("exposure_info")
    val exposureInfo: ExposureInfo,
    @SerializedName("zoom_info")
    val zoomInfo: CameraXZoomInfo,
    @SerializedName("torch_info")
    val torchInfo: TorchInfo,
    @SerializedName("capabilities_info")
    val capabilitiesInfo: CameraCapabilities
)
