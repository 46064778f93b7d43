package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A camera's identity as CameraInfoCollector reports it: facing (-1 when unknown) with its label,
 * sensor rotation, flash and the CameraX implementation type.
 */
data class BasicInfo(
    @SerializedName("camera_id")
    val cameraId: String,
    @SerializedName("lens_facing")
    val lensFacing: Int,
    @SerializedName("lens_facing_label")
    val lensFacingLabel: String,
    @SerializedName("sensor_rotation_degrees")
    val sensorRotationDegrees: Int,
    @SerializedName("has_flash_unit")
    val hasFlashUnit: Boolean,
    @SerializedName("implementation_type")
    val implementationType: String
)
