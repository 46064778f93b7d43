/*
 * Moves a map screen's camera to the last location known to LocationManager when the button is
 * tapped. Each constructor fits one screen type by setting two functions: how to fetch that
 * screen's map, and how to turn a latitude and longitude into the centre to move to. The map is
 * fetched on every tap, not when the listener is built, so a map created later is still found.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;
import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;
import com.autonavi.gxdtaojin.function.search.CPSearchReslutMapShowActivity;

import java.util.function.BiFunction;
import java.util.function.Supplier;

/**
 * The locate button of a map screen: the last known location becomes the map's centre.
 */
public class GpsClickListener implements View.OnClickListener {
    private final Supplier<AMap> map;
    /** Takes the location as the screen's centre; gives back the centre to move to. */
    private final BiFunction<Double, Double, LatLng> centre;

    public GpsClickListener(CPGoldPreviewFragment fragment) {
        map = () -> CPGoldPreviewFragment.mapOf(fragment);
        // For this screen, each coordinate goes through CPGoldPreviewFragment.setLatitude and
        // setLongitude, and the centre is built from what they return. The other screens build it
        // from the coordinates directly.
        centre = (latitude, longitude) -> new LatLng(CPGoldPreviewFragment.setLatitude(fragment, latitude),
                CPGoldPreviewFragment.setLongitude(fragment, longitude));
    }

    public GpsClickListener(CPGoldPreviewActivity activity) {
        map = () -> CPGoldPreviewActivity.getMap(activity);
        centre = LatLng::new;
    }

    public GpsClickListener(CPMapActivity activity) {
        map = () -> CPMapActivity.accessMapManager(activity).getMap();
        centre = LatLng::new;
    }

    public GpsClickListener(CPMapFragment fragment) {
        map = () -> CPMapFragment.getMapController(fragment).getMap();
        centre = LatLng::new;
    }

    public GpsClickListener(CPSearchReslutMapShowActivity activity) {
        map = () -> CPSearchReslutMapShowActivity.mapOf(activity);
        centre = LatLng::new;
    }

    @Override
    public void onClick(View v) {
        LocationInfo location = LocationManager.getInstance().getLastLocation();
        AMap aMap = map.get();
        // With no known location, or before the map exists, the tap is ignored.
        if (location == null || aMap == null) {
            return;
        }
        // changeLatLng moves only the centre and keeps the current zoom, with an animation.
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(centre.apply(location.latitude, location.longitude)));
    }
}
