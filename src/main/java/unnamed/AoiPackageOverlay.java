/*
 * Shows a list of ProductBundle items as map markers and turns on the my-location layer when
 * initialised. setPoints stores the new list and queues rebuildMarkers through
 * ThreadDispatcher2.runSerial. A rebuild reads the shared points field, builds one marker per item
 * at its getProductAmount position, and ties each marker back to its item.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AoiPackageOverlay extends BaseMapOverlay {

    /**
     * Shared between setPoints and queued rebuilds; replacing it makes a rebuild that is already
     * running give up.
     */
    public List<ProductBundle> points;

    public AoiPackageOverlay(MapView map) {
        super(map);
    }

    @Override
    public void onInit() {
        enableMyLocation();
    }

    public void setPoints(@NonNull List<ProductBundle> points) {
        this.points = points;
        ThreadDispatcher2.runSerial(() -> rebuildMarkers());
    }

    @NonNull
    public List<LatLng> getLatLngs() {
        List<ProductBundle> points = this.points;
        List<LatLng> result = new LinkedList<>();
        for (ProductBundle p : points) {
            result.add(p.getProductAmount());
        }
        return result;
    }

    public final void enableMyLocation() {
        map.setMyLocationEnabled(true);
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        locationStyle.strokeColor(Color.parseColor("#200091FF"));
        locationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        map.setMyLocationStyle(locationStyle);
    }

    public final void rebuildMarkers() {
        ArrayList<MarkerOptions> options = new ArrayList<>();
        // Snapshot of the list so a later setPoints can be detected: if the field no longer refers
        // to this list, the loop returns before clearing the map, leaving the existing markers
        // untouched.
        List<ProductBundle> pts = points;
        for (ProductBundle p : pts) {

            // 列表已被替换，放弃本次刷新
            if (pts != points) {
                return;
            }

            MarkerOptions o = new MarkerOptions();
            o.position(p.getProductAmount());

            o.icon(BitmapDescriptorFactory.fromResource(AppResources2.drawable.ic_marker_aoi_package));
            options.add(o);
        }

        map.clear(true);

        List<Marker> markers = map.addMarkers(options, false);
        if (markers == null) {
            return;
        }

        // Options were added in list order, so marker j pairs with item j of the same snapshot.
        for (int j = 0; j < markers.size(); j++) {
            markers.get(j).setObject(pts.get(j));
        }
    }
}
