/*
 * Draws task markers on an AMap map and shows the user's location. drawPois stores the newest
 * bundle list and queues refreshMarkers on a serial queue, which rebuilds every marker from a
 * snapshot of that list and replaces the markers on the map; each added marker carries its bundle
 * as its object. getAllMarkerPosition reads the same stored list, so it reflects the latest
 * drawPois call even before the redraw runs.
 */
package lorvario.task.aoi.pkg.work.view.map;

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
import lorvario.task.aoi.pkg.work.view.viewBundle.MapMarkBundle;

public class MapDrawer extends BaseMapHolder {

    /**
     * Latest list passed to drawPois; it is only reassigned there, never edited in place by this
     * class.
     */
    private List<MapMarkBundle> markBundles;

    public MapDrawer(MapView mapView) {
        super(mapView);
    }

    private void setupMyLocation() {
        amap.setMyLocationEnabled(true);
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(5);
        style.strokeColor(Color.parseColor("#200091FF"));
        style.radiusFillColor(Color.parseColor("#150091FF"));
        amap.setMyLocationStyle(style);
    }

    private void refreshMarkers() {
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        // The snapshot is compared against the field on each step, so a list swapped in by a later
        // drawPois makes this pass return without touching the map, and the later queued pass
        // draws it instead.
        List<MapMarkBundle> capture = markBundles;
        for (MapMarkBundle bundle: capture) {
            // stop if a newer list was set while building markers
            if (capture == markBundles) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(bundle.latLng);
                // Bundles flagged isShowPoint get an icon from mainPointStatus, with 0 and unknown
                // values sharing one icon, and skip the rotation applied to camera markers.
                if (bundle.isShowPoint) {
                    switch (bundle.mainPointStatus) {
                        case 0:
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_aoi_package));
                            break;
                        case 1:
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_done));
                            break;
                        case 2:
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_error));
                            break;
                        default:
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_aoi_package));
                            break;
                    }

                    markerOptionsList.add(markerOptions);
                    continue;
                }
                // Camera markers pick their icon from submitState, with values other than 1 and 2
                // treated like 0.
                switch (bundle.submitState) {
                    case 0:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                        break;
                    case 1:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_green));
                        break;
                    case 2:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_red));
                        break;
                    default:
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_community_work_camera_mark_blue));
                        break;
                }
                // Rotation is 360 minus shootOrientation: an orientation of 90 gives 270, and 0
                // gives 360.
                markerOptions.rotateAngle((float) (360 - bundle.shootOrientation));
                markerOptionsList.add(markerOptions);
            } else {
                return;
            }
        }

        // Old overlays are cleared only after the whole new option list has been built.
        amap.clear(true);
        List<Marker> markers = amap.addMarkers(markerOptionsList, false);
        if (markers == null) {
            return;
        }
        // Exactly one option was added per bundle in list order, so marker i matches bundle i of
        // the snapshot.
        for (int i = 0; i < markers.size(); ++i) {
            markers.get(i).setObject(capture.get(i));
        }
    }

    public void drawPois(List<MapMarkBundle> markBundles) {
        this.markBundles = markBundles;
        ThreadDispatcher.serialQueue(() -> refreshMarkers());
    }

    @NonNull
    public List<LatLng> getAllMarkerPosition() {

        List<MapMarkBundle> capture = markBundles;
        List<LatLng> latLngs = new LinkedList<>();

        for (MapMarkBundle bundle : capture) {
            latLngs.add(bundle.latLng);
        }
        
        return latLngs;
    }

    @Override
    public void onInit() {
        setupMyLocation();
    }


}
