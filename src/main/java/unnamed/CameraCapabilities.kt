/*
 * Holds a camera's supported output sizes, video quality names, frame-rate ranges and three
 * reprocessing or RAW flags as an immutable data class. Each property is mapped by Gson to a
 * snake_case JSON key through its SerializedName annotation.
 */
package unnamed

import android.util.Range
import android.util.Size
import com.google.gson.annotations.SerializedName

data class CameraCapabilities(
    @SerializedName("supported_resolutions")
    val supportedResolutions: List<Size>,
    @SerializedName("supported_video_qualities")
    val supportedVideoQualities: List<String>,
    @SerializedName("supported_fps_ranges")
    val supportedFpsRanges: List<Range<Int>>,
    @SerializedName("is_private_reprocessing_supported")
    val isPrivateReprocessingSupported: Boolean,
    @SerializedName("is_yuv_reprocessing_supported")
    val isYuvReprocessingSupported: Boolean,
    @SerializedName("is_raw_supported")
    val isRawSupported: Boolean
) {
    /**
     * Overrides the data-class default so the text starts with the CameraXCapabilitiesInfo label
     * instead of the class name, and lists every property in declaration order.
     */
    override fun toString(): String {
        return "CameraXCapabilitiesInfo(" +
                "supportedResolutions=$supportedResolutions, " +
                "supportedVideoQualities=$supportedVideoQualities, " +
                "supportedFpsRanges=$supportedFpsRanges, " +
                "isPrivateReprocessingSupported=$isPrivateReprocessingSupported, " +
                "isYuvReprocessingSupported=$isYuvReprocessingSupported, " +
                "isRawSupported=$isRawSupported" +
                ")"
    }
}
