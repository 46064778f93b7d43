package unnamed

import android.util.Range
import com.google.gson.annotations.SerializedName

/**
 * A camera's exposure compensation range (in steps), the size of one step in EV, and whether the
 * auto-exposure lock is offered.
 */
data class ExposureInfo(
    @SerializedName("exposure_compensation_range")
    val exposureCompensationRange: Range<Int>,
    @SerializedName("exposure_compensation_step_ev")
    val exposureCompensationStepEv: Float,
    @SerializedName("is_exposure_compensation_supported")
    val isExposureCompensationSupported: Boolean,
    @SerializedName("has_ae_lock_support")
    val hasAeLockSupport: Boolean
)
