/*
 * Adapts an AMap instance to the MapElementProvider interface. Each add method passes its options
 * straight to the map, and each create method returns an options object from a matching helper.
 * The add methods and clear act on the map held by BaseOverlay, which setMap replaces.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

public class MapOverlayLayer<T extends MapItem> extends BaseOverlay<T> implements MapElementProvider {
    public MapOverlayLayer(T item, MapConfig config) {
        super(item, config);
    }

    @Override
    public void setMap(AMap amap) {
        // super.setMap runs first so that clear acts on the new map; any overlays already on the
        // newly attached map are wiped.
        super.setMap(amap);
        this.clear();
    }

    @Override
    public CircleOptions createCircleOptions() {
        return CircleOptionsFactory.create();
    }

    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        return map.addMarker(markerOptions);
    }

    @Override
    public void clear() {
        // The my-location display is switched on after every clear, so the location layer stays
        // enabled whenever the map is reset.
        map.clear(true);
        map.setMyLocationEnabled(true);
    }

    @Override
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        return map.addPolyline(polylineOptions);
    }

    @Override
    public PolylineOptions createPolylineOptions() {
        return PolylineOptionsFactory.create();
    }

    @Override
    public Text addText(TextOptions textOption) {
        return map.addText(textOption);
    }

    @Override
    public Polygon addPolygon(PolygonOptions polygon) {
        return map.addPolygon(polygon);
    }

    @Override
    public PolygonOptions createPolygonOptions() {
        return PolygonOptionsFactory.create();
    }

    @Override
    public MarkerOptions createMarkerOptions() {
        return MarkerOptionsFactory.create();
    }

    @Override
    public Circle addCircle(CircleOptions circle) {
        return map.addCircle(circle);
    }

    @Override
    public TextOptions createTextOptions() {
        // Unlike the other create methods, text options come from TextOptionsPool.obtain rather
        // than from a factory create call.
        return TextOptionsPool.obtain();
    }
}
