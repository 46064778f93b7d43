/*
 * An image button that, on each tap, first pans the attached map to the device's latest raw
 * location and then runs the registered callback; the map is supplied later through attachMapView.
 */
package lorvario.task.overview.view.map.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager
import lorvario.task.overview.R

/**
 * 定位按钮：点击后把地图移到当前位置，再通知外部。
 */
class GpsMapButton : AppCompatImageView {

    /**
     * Null until attachMapView is called, so taps before that only notify the listener.
     */
    private var mapView: TextureMapView? = null

    private var onGpsClick: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        setImageResource(R.drawable.ic_location)
        // The callback runs even when no location is known or no map is attached, because
        // moveToMyLocation just returns in those cases.
        setOnClickListener {
            moveToMyLocation()
            onGpsClick?.invoke()
        }
    }

    fun attachMapView(mapView: TextureMapView) {
        this.mapView = mapView
    }

    fun setOnGpsClickListener(listener: () -> Unit) {
        onGpsClick = listener
    }

    private fun moveToMyLocation() {
        val coord = LocationSourceManager.getInstance().currentRawLocation ?: return
        // changeLatLng moves only the map center, so the current zoom is kept.
        mapView?.map?.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(coord.latitude, coord.longitude)))
    }
}
