/*
 * Builds an AMap TextureMapView inside a container, optionally starting at a saved camera, ties
 * its resume, pause and destroy calls to a Lifecycle, then hands the view to the caller.
 */
package lorvario.task.overview.view.map

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng

/**
 * 在容器中创建地图：恢复上一次的视角，并让 MapView 跟随页面的生命周期。
 */
class MapController {

    fun attach(lifecycle: Lifecycle, container: ViewGroup, lastPos: LatLng?, lastZoom: Float?, onReady: (TextureMapView) -> Unit) {
        val options = AMapOptions()
        // The saved camera is used only when both position and zoom are given; otherwise the map
        // opens at its default view.
        if (lastPos != null && lastZoom != null) {
            options.camera(CameraPosition.fromLatLngZoom(lastPos, lastZoom))
        }
        val mapView = TextureMapView(container.context, options)
        mapView.onCreate(null)
        container.addView(mapView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A LifecycleRegistry replays the events an observer missed, so a page that is already
        // resumed still resumes the map here.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = mapView.onResume()
            override fun onPause(owner: LifecycleOwner) = mapView.onPause()
            override fun onDestroy(owner: LifecycleOwner) = mapView.onDestroy()
        })
        onReady(mapView)
    }
}
