/*
 * Base activity for camera screens. It builds an orientation helper from the sensor mounting
 * angle, provides two layout helpers that go through ConstraintDsl, and shortens strings.
 * Subclasses must implement onFrameCaptured. The small-map layout uses the same 153 by 218
 * footprint that SmallMapView uses when expanded.
 */
package com.autonavi.camera2module

import android.text.TextUtils
import android.view.View
import com.autonavi.collection.camera.core.CameraActivity
import unnamed.ConstraintDsl
import unnamed.OrientationHelper
import unnamed.OrientationHelperImpl

abstract class CyriVikCameraActivity : CameraActivity() {

    companion object {
        const val TASK_ID = "taskId";
        const val ROAD_ID = "roadId"
        const val ROAD_PKG_ID = "roadPkgID"
        const val FROM_TAG = "from_tag"
        const val STREET_GATE = "street_gate"
        const val SHOOT_INTERVAL = "shoot_interval"
        const val SHOOTED_ACCURACY = "shootedAccuracy"
    }

    override fun createOrientationHelper(): OrientationHelper {
        // Passes true only when the reported sensor orientation is 90 or 270, a quarter turn from
        // the natural orientation; 0 or 180 passes false.
        return OrientationHelperImpl(sensorOrientation() == 90 || sensorOrientation() == 270)
    }

    protected fun resetLayout(view: View) {
        ConstraintDsl.constrain(view) {
            ConstraintDsl.linkTo(top(), parent())
            ConstraintDsl.linkTo(bottom(), parent())
            ConstraintDsl.linkTo(right(), parent())
            ConstraintDsl.linkTo(left(), parent())
            ConstraintDsl.size(width(), 0)
            ConstraintDsl.size(height(), 0)
        }
    }

    protected fun layoutSmallMap(smallMapView: SmallMapView) {
        ConstraintDsl.constrain(smallMapView) {
            ConstraintDsl.margin(ConstraintDsl.linkTo(top(), parent()), dp(16))
            ConstraintDsl.margin(ConstraintDsl.linkTo(left(), parent()), dp(126))
            ConstraintDsl.size(width(),dp(153))
            ConstraintDsl.size(height(),dp(218))
        }
    }

    abstract protected fun onFrameCaptured(data: ByteArray, index: Int, timestamp: Long, name: String, battery: kotlin.Long, networkQuality: kotlin.Long, uploadSucceed: kotlin.Long, uploadFailed: kotlin.Long)

    /**
     * An empty input returns an empty string. Otherwise at most the first 30 characters are kept:
     * a 45-character string becomes its first 30, and a 12-character one comes back unchanged.
     */
    fun truncate(raw: String): String {
        if (TextUtils.isEmpty(raw)) {
            return ""
        }
        if (raw.length >= 30) {
            return raw.substring(0, 30)
        }
        return raw
    }
}
