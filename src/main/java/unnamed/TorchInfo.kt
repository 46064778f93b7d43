package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A camera's flash unit and its highest torch strength level (null where the system does not
 * report one).
 */
data class TorchInfo(
    @SerializedName("has_flash_unit")
    val hasFlashUnit: Boolean,
    @SerializedName("max_light_level")
    val maxLightLevel: Int?
)
