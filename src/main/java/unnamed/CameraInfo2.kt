/*
 * Pairs a camera id with its characteristics; toString labels both as CameraInfo.
 */
package unnamed

import android.hardware.camera2.CameraCharacteristics

data class CameraInfo2(
    val id: String,
    val characteristics: CameraCharacteristics
) {
    override fun toString(): String = "CameraInfo(id=$id, characteristics=$characteristics)"
}
