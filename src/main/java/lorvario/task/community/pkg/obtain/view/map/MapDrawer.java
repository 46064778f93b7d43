/*
 * Draws the user's location dot and one marker per POI on the map. drawPois stores the list and
 * queues drawMarkers on a serial dispatcher. drawMarkers rebuilds all the markers and attaches
 * each POI to its marker, so MapCallback can read it on a tap. The pois field is shared between
 * the caller and that queued work, and getAllMarkerPosition reads whatever list was stored last.
 */
package lorvario.task.community.pkg.obtain.view.map;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lorvario.task.community.R;
import lorvario.task.community.base.ui.map.BaseMapHolder;
import lorvario.task.community.pkg.obtain.view.bundle.PoiBundle;

public class MapDrawer extends BaseMapHolder {
    /**
     * Holds the latest list passed to drawPois. The list is only ever replaced as a whole and
     * never edited here.
     */
    private List<PoiBundle> pois;

    public MapDrawer(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
        setupLocationStyle();
    }

    private void setupLocationStyle() {
        amap.setMyLocationEnabled(true);

        MyLocationStyle locationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        locationStyle.myLocationType(5);

        locationStyle.strokeColor(Color.parseColor("#200091FF"));
        locationStyle.radiusFillColor(Color.parseColor("#150091FF"));

        amap.setMyLocationStyle(locationStyle);
    }

    private void drawMarkers() {
        // Takes a snapshot of the list this pass works on. Comparing it with the field later shows
        // whether drawPois has since supplied a newer list; if so, this pass stops before touching
        // the map.
        final List<PoiBundle> boundPois = pois;

        ArrayList<MarkerOptions> markers = new ArrayList<>();
        for (PoiBundle pb : boundPois) {
            if (pois != boundPois) {
                // 数据已经换掉了
                return;
            }

            MarkerOptions option = new MarkerOptions();
            option.position(pb.getLatLng());

            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_undo);
            option.icon(descriptor);

            markers.add(option);
        }

        // Old markers are removed only after the new options are ready. The true argument keeps
        // the my-location overlay on the map.
        amap.clear(true);

        // 每个 marker 绑定对应的 POI, 供点击时取用
        List<Marker> addedMarkers = amap.addMarkers(markers, false);
        if (addedMarkers == null) {
            return;
        }

        // addMarkers returns the markers in the order of the options, and the options were built
        // in the order of boundPois. So index i pairs each marker with its own POI.
        for (int i = 0; i < addedMarkers.size(); i++) {
            Marker marker = addedMarkers.get(i);
            marker.setObject(boundPois.get(i));
        }
    }

    public void drawPois(@NonNull List<PoiBundle> pb) {
        this.pois = pb;

        ThreadDispatcher.serialQueue(this::drawMarkers);
    }

    @NonNull
    public List<LatLng> getAllMarkerPosition() {
        List<PoiBundle> pois = this.pois;

        List<LatLng> list = new LinkedList<>();
        for (PoiBundle pb : pois) {
            list.add(pb.getLatLng());
        }

        return list;
    }
}
