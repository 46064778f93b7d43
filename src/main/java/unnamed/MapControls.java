/*
 * Holds a screen's MapView and its AMap and wires the zoom and locate buttons to them. bindMapView
 * sets both fields that the other methods read; until it runs, the lifecycle forwards do nothing.
 * The zoom buttons start the camera animation and then report the direction, while the locate
 * button moves the centre to the last known location.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

/**
 * The search result map's map and its controls: the zoom buttons (reported to the switch listener
 * as MapZoomSwitchView.ZOOM_IN / ZOOM_OUT) and the locate button, which centres the last location.
 */
public class MapControls {

    private MapView mapView;
    private AMap map;

    public void bindMapView(MapView mapView) {
        this.mapView = mapView;
        this.map = mapView.getMap();
    }

    public AMap getMap() {
        return map;
    }

    /**
     * zoomView must contain both button ids, since each findViewById result is used directly; the
     * listener hears of a tap only after the camera animation has been started.
     */
    public void bindZoomSwitch(View zoomView, final MapZoomSwitchView.OnSwitchClickListener listener) {
        zoomView.findViewById(R.id.zoomin_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateCamera(CameraUpdateFactory.zoomIn());
                listener.onSwitchClick(MapZoomSwitchView.ZOOM_IN);
            }
        });
        zoomView.findViewById(R.id.zoomout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateCamera(CameraUpdateFactory.zoomOut());
                listener.onSwitchClick(MapZoomSwitchView.ZOOM_OUT);
            }
        });
    }

    public void bindLocateView(View locateView) {
        locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no location has been recorded yet or no map is bound;
                // changeLatLng moves only the centre, so the zoom level is kept.
                LocationInfo location = LocationManager.getInstance().getLastLocation();
                if (location != null && map != null) {
                    map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.latitude, location.longitude)));
                }
            }
        });
    }

    /**
     * These pass the host's lifecycle on to the map view so it can resume, pause and free its
     * resources; before bindMapView they are no-ops.
     */
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }
}
