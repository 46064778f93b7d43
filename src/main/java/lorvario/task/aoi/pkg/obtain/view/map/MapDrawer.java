/*
 * Draws one marker per PoiBundle on the map and turns on the user-location display. drawPois
 * stores the list in a shared field and queues drawMarkers on a serial queue. drawMarkers builds
 * marker options from that list, clears the map, adds the markers and attaches each bundle to its
 * marker so MapCallback can read it back on a tap. getAllMarkerPosition reads the same field.
 */
package lorvario.task.aoi.pkg.obtain.view.map;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lorvario.task.aoi.R;
import lorvario.task.aoi.base.ui.map.BaseMapHolder;
import lorvario.task.aoi.pkg.obtain.view.bundle.PoiBundle;

/**
 * 负责在地图上画 POI 的标志
 */
public class MapDrawer extends BaseMapHolder {
    public MapDrawer(MapView mapView) {
        super(mapView);
    }

    /**
     * Latest list given to drawPois, shared between the caller and the queued drawing; it stays
     * null until drawPois is first called, so getAllMarkerPosition needs drawPois to have run
     * before it.
     */
    private List<PoiBundle> pois;

    private void enableMyLocation() {
        amap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        amap.setMyLocationStyle(myLocationStyle);
    }

    public void drawPois(@NonNull List<PoiBundle> pois) {
        this.pois = pois;
        // Drawing happens later on the queue, and a newer drawPois call replaces the field before
        // an older queued run reads it.
        ThreadDispatcher.serialQueue(this::drawMarkers);
    }

    private void drawMarkers() {
        // Local snapshot taken so the identity check in the loop compares against the list this
        // run started with.
        List<PoiBundle> poiBundles = this.pois;
        List<MarkerOptions> markerOptions = new ArrayList<>();
        for (PoiBundle poi : poiBundles) {
            // 列表已被新的数据替换时放弃本次绘制
            if (poiBundles != this.pois) {
                return;
            }
            MarkerOptions item = new MarkerOptions();
            item.position(poi.getLatLng());
            item.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_aoi_package));
            markerOptions.add(item);
        }

        // The true argument keeps the my-location overlay while the old markers are removed.
        amap.clear(true);
        // False leaves the camera where it is instead of moving it to the new markers.
        List<Marker> markers = amap.addMarkers(new ArrayList<>(markerOptions), false);
        if (markers == null) {
            return;
        }
        // Pairing by index relies on addMarkers returning markers in the order of the options, so
        // with three bundles, markers 0, 1 and 2 get bundles 0, 1 and 2.
        for (int i = 0; i < markers.size(); ++i) {
            markers.get(i).setObject(poiBundles.get(i));
        }
    }

    @NonNull
    public List<LatLng> getAllMarkerPosition() {
        List<PoiBundle> poiBundles = this.pois;
        List<LatLng> latlngs = new LinkedList<>();
        for (PoiBundle poiBundle : poiBundles) {
            latlngs.add(poiBundle.getLatLng());
        }
        return latlngs;
    }

    @Override
    public void onInit() {
        enableMyLocation();
    }
}
