package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A camera's lens as CameraInfoCollector reports it. The fields of view are in degrees and null
 * when the focal length or sensor size is unknown.
 */
data class LensInfo(
    @SerializedName("available_focal_lengths")
    val availableFocalLengths: FloatArray?,
    @SerializedName("minimum_focus_distance")
    val minimumFocusDistance: Float?,
    @SerializedName("hyperfocal_distance")
    val hyperfocalDistance: Float?,
    @SerializedName("is_wide_angle")
    val isWideAngle: Boolean,
    @SerializedName("estimated_lens_type")
    val estimatedLensType: String,
    @SerializedName("horizontal_fov_degrees")
    val horizontalFovDegrees: Float?,
    @SerializedName("vertical_fov_degrees")
    val verticalFovDegrees: Float?,
    @SerializedName("intrinsics")
    val intrinsics: IntrinsicMatrix?
)
