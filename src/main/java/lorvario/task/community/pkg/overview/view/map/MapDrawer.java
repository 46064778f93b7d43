/*
 * Draws task points of interest as map markers and sets up the location dot on the map inherited
 * from the base class. drawPois stores the newest list and queues drawMarkers through
 * ThreadDispatcher. drawMarkers turns a snapshot of that list into status-based markers, clears
 * the map, adds them, and attaches each bundle to its marker. getAllMarkerPosition reads the same
 * stored list.
 */
package lorvario.task.community.pkg.overview.view.map;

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

import lorvario.task.community.R;
import lorvario.task.community.base.ui.map.BaseMapHolder;
import lorvario.task.community.pkg.overview.view.bundle.PoiBundle;

public class MapDrawer extends BaseMapHolder {
  /**
   * Latest list from drawPois. drawMarkers and getAllMarkerPosition copy this reference to a local
   * first, so a reassignment during a loop doesn't switch lists partway through.
   */
  private List<PoiBundle> poiBundles;

  public MapDrawer(MapView mapView) {
    super(mapView);
  }

  @Override public void onInit() {
    setupMyLocation();
  }

  private void setupMyLocation() {
    amap.setMyLocationEnabled(true);
    MyLocationStyle style = new MyLocationStyle();
    style.myLocationType(5);
    style.strokeColor(Color.parseColor("#200091FF"));//设置定位蓝点精度圆圈的边框颜色的方法。
    style.radiusFillColor(Color.parseColor("#150091FF"));//设置定位蓝点精度圆圈的填充颜色的方法。
    amap.setMyLocationStyle(style);//设置定位蓝点的Style
  }

  private void drawMarkers() {
    ArrayList<MarkerOptions> poiMarkersOptions = new ArrayList<>();
    // This snapshot is compared against the field on each pass. It is also the list the markers
    // are paired with below, so markers and bundles stay matched even if the field changes.
    List<PoiBundle> poiBundles = this.poiBundles;
    for (final PoiBundle bundle : poiBundles) {
      // stop if a newer list was set while building markers
      if (poiBundles != this.poiBundles) {
        return;
      }
      final MarkerOptions markerOptions = new MarkerOptions();
      markerOptions.position(bundle.getLatLng());
      // Status 2 gets the error icon, 4 or 5 the done icon, and 3 or any other value the undo
      // icon.
      switch (bundle.getStatus()) {
        case 2: {
          markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_error));
          break;
        }
        case 4:
        case 5: {
          markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_done));
          break;
        }
        case 3:
        default: {
          markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_yard_poi_undo));
          break;
        }
      }
      poiMarkersOptions.add(markerOptions);
    }
    // Clearing comes only after every option is built, so a superseded list returns above without
    // removing the markers already shown; true keeps the location overlay.
    amap.clear(true);
    final List<Marker> markers = amap.addMarkers(poiMarkersOptions, false);
    if (markers == null) {
      return;
    }
    // Marker i gets bundle i from the snapshot, relying on addMarkers returning markers in option
    // order, so each marker can be mapped back to its bundle.
    for (int i = 0; i < markers.size(); i++) {
      final Marker marker = markers.get(i);
      marker.setObject(poiBundles.get(i));
    }
  }

  public void drawPois(List<PoiBundle> bundles) {
    this.poiBundles = bundles;
    // The field is set before queuing, so a draw already running sees the new reference and
    // returns before it clears the map.
    ThreadDispatcher.serialQueue(this::drawMarkers);
  }

  @NonNull public List<LatLng> getAllMarkerPosition() {
    List<PoiBundle> poiBundles = this.poiBundles;
    LinkedList<LatLng> result = new LinkedList<>();
    for (PoiBundle bundle : poiBundles) {
      result.add(bundle.getLatLng());
    }
    return result;
  }
}
