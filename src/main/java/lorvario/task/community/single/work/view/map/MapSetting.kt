/*
 * Sets up an AMap's controls on construction and moves its camera. The init block turns off the
 * zoom buttons, compass, scale bar, and rotate and tilt gestures. The methods then move the camera
 * instantly, without animation.
 */
package lorvario.task.community.single.work.view.map

import androidx.annotation.FloatRange
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.floor.android.ui.kotlin.extension.dip
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class MapSetting(mapView: MapView) : AbstractMapHolder(mapView) {

    init {
        val settings = amap.uiSettings
        settings.isZoomControlsEnabled = false
        settings.isCompassEnabled = false
        settings.isScaleControlsEnabled = false
        settings.isRotateGesturesEnabled = false
        settings.isTiltGesturesEnabled = false
    }

    fun moveCameraCenter(dstCenter: LatLng?) {
        // A null centre leaves the camera where it is.
        if (dstCenter == null)
            return
        amap.moveCamera(CameraUpdateFactory.changeLatLng(dstCenter))
    }

    fun overView(bounds: LatLngBounds?, topPadding: Int, bottomPadding: Int) {
        if (bounds == null)
            return
        // Left and right padding are fixed at 64 dip, while the caller's top and bottom values are
        // passed through unchanged.
        val dip = mapView.dip(64)
        val update = CameraUpdateFactory.newLatLngBoundsRect(bounds,
                dip, dip, topPadding, bottomPadding)
        amap.moveCamera(update)
    }

    /**
     * Levels from 3 to 17 are allowed by ZoomLevelRange, but this is only a lint check and nothing
     * enforces it at runtime.
     */
    fun setZoomLevel(@ZoomLevelRange level: Float) {
        amap.moveCamera(CameraUpdateFactory.zoomTo(level))
    }

    @Retention(AnnotationRetention.RUNTIME)
    @FloatRange(from = 3.0, to = 17.0)
    annotation class ZoomLevelRange
}
