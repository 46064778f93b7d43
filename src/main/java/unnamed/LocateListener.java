/*
 * On each click, moves the indoor map's camera to the fragment's current latitude and longitude,
 * then records a click statistics event.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorDistributionFragment;

/**
 * The locate button of the indoor distribution map: centres the map on the page's current
 * position, keeping the zoom.
 */
public class LocateListener implements View.OnClickListener {
    private final CPIndoorDistributionFragment fragment;

    public LocateListener(CPIndoorDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // changeLatLng changes only the camera centre, so the zoom stays as it is. A null map
        // skips the move.
        AMap map = CPIndoorDistributionFragment.getMap(fragment);
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                    CPIndoorDistributionFragment.getLatitude(fragment),
                    CPIndoorDistributionFragment.getLongitude(fragment))));
        }
        // The event is recorded even when there was no map to move.
        StatTracker.onEvent(CPIndoorDistributionFragment.getFragmentContext(fragment),
                "TJ30_MINING_INDOOR_MAP_LOCATE_CLICK");
    }
}
