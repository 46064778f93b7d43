/*
 * Draws POI markers on an AMap map and shows the user's location with a translucent circle.
 * drawPois stores the list in a shared field and hands drawing to ThreadDispatcher's serial queue.
 * The queued drawMarkers works from a snapshot of that field, picks an icon from each bundle's
 * status, replaces every marker at once, and tags each marker with its bundle.
 * getAllMarkerPosition reads the same field, so it reflects the latest list passed in, whether or
 * not it has been drawn yet.
 */
package lorvario.task.aoi.pkg.overview.view.map;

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
import lorvario.task.aoi.pkg.overview.view.bundle.PoiBundle;

public class MapDrawer extends BaseMapHolder
{

    /**
     * Latest list from drawPois, read by the queued drawing and by getAllMarkerPosition; it starts
     * null, so drawPois must run before either reads it.
     */
    private List<PoiBundle> poiBundles;

    @Override
    public void onInit ()
    {
        enableMyLocation();
    }

    public MapDrawer (MapView mapView)
    {
        super(mapView);
    }

    private void enableMyLocation()
    {
        amap.setMyLocationEnabled(true);
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(5);
        // The first two hex digits are alpha, so the stroke and the fill share one RGB value and
        // are both mostly transparent.
        locationStyle.strokeColor(Color.parseColor("#200091FF"));
        locationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        amap.setMyLocationStyle(locationStyle);
    }

    private void drawMarkers()
    {
        // The snapshot is what the loop compares against the field, and its indexes later match
        // the markers returned by addMarkers.
        List<PoiBundle> poiBundles = this.poiBundles;

        ArrayList<MarkerOptions> markers = new ArrayList<>();

        for (PoiBundle bundle : poiBundles)
        {
            // a newer list was set while building markers; abandon this pass
            if (poiBundles != this.poiBundles) return;

            MarkerOptions options = new MarkerOptions();
            options.position(bundle.getLatLng());
            // Status 2 gets the error icon, 4 and 5 share the done icon, and any other value (for
            // example 3) falls to the package icon.
            switch (bundle.getStatus())
            {
                // 不合格
                case 2:
                {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_error));
                    break;
                }
                // 通过
                case 4:
                case 5:
                {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_done));
                    break;
                }

                default:
                {
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_aoi_package));
                }
            }

            markers.add(options);
        }

        // Runs only after every bundle is built, so an abandoned pass leaves the old markers
        // untouched; true keeps the location overlay enabled in onInit.
        amap.clear(true);
        List<Marker> markerList = amap.addMarkers(markers, false);
        if (markerList == null) return;
        // Marker i came from bundle i of the same snapshot, so setObject lets a marker lead back
        // to its bundle.
        for (int i = 0; i < markerList.size(); i++)
        {
            markerList.get(i).setObject(poiBundles.get(i));
        }
    }

    public void drawPois (List<PoiBundle> pois)
    {
        poiBundles = pois;
        // The field is set before queueing, so the queued pass reads this list unless a later call
        // replaces it first.
        ThreadDispatcher.serialQueue(this::drawMarkers);
    }

    @NonNull
    public List<LatLng> getAllMarkerPosition ()
    {
        List<PoiBundle> poiBundles = this.poiBundles;

        List<LatLng> latLngs = new LinkedList<>();

        for (PoiBundle bundle : poiBundles)
        {
            latLngs.add(bundle.getLatLng());
        }

        return latLngs;
    }
}
