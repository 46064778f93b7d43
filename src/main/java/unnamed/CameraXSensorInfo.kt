/*
 * Holds a camera sensor's rotation, pixel array size, active array size and physical size, which
 * Gson maps to snake_case keys; the size fields may be null.
 */
package unnamed

import android.graphics.Rect
import android.util.Size
import android.util.SizeF
import com.google.gson.annotations.SerializedName

data class CameraXSensorInfo(
    @SerializedName("sensor_rotation")
    val sensorRotation: Int,
    @SerializedName("pixel_array_size")
    val pixelArraySize: Size?,
    @SerializedName("active_array_size")
    val activeArraySize: Rect?,
    @SerializedName("physical_size")
    val physicalSize: SizeF?
)
