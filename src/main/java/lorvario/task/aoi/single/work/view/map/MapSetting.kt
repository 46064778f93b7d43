/*
 * Wraps camera control for one map: the constructor turns off zoom buttons, compass, scale bar and
 * rotate and tilt gestures, and the methods move the camera instantly, ignoring null targets.
 */
package lorvario.task.aoi.single.work.view.map

import androidx.annotation.FloatRange
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.autonavi.floor.android.ui.kotlin.extension.dip

class MapSetting(mapView: MapView) : AbstractMapHolder(mapView) {

  init {
    amap.uiSettings.apply {
      isZoomControlsEnabled = false
      isCompassEnabled = false
      isScaleControlsEnabled = false
      isRotateGesturesEnabled = false
      isTiltGesturesEnabled = false
    }
  }

  fun moveCameraCenter(dstCenter: LatLng?) {
    if (dstCenter == null) return
    amap.moveCamera(CameraUpdateFactory.changeLatLng(dstCenter))
  }

  fun overView(bounds: LatLngBounds?, topPadding: Int, bottomPadding: Int) {
    if (bounds == null) return
    // 64 dp converted to pixels is used as both the left and right padding; the caller supplies
    // top and bottom.
    val offset: Int = mapView.dip(64)
    val update = CameraUpdateFactory.newLatLngBoundsRect(
      bounds,
      offset,
      offset,
      topPadding,
      bottomPadding
    )
    amap.moveCamera(update)
  }

  fun setZoomLevel(@ZoomLevelRange level: Float) {
    amap.moveCamera(CameraUpdateFactory.zoomTo(level))
  }

  /**
   * Marks the 3 to 17 zoom range for callers; setZoomLevel passes the value through without
   * clamping.
   */
  @FloatRange(from = 3.0, to = 17.0)
  @Retention(AnnotationRetention.RUNTIME)
  annotation class ZoomLevelRange

}
