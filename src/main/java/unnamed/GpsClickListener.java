package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;

/**
 * The locate button of the gold preview map: the last known location becomes the map's centre.
 */
public class GpsClickListener implements View.OnClickListener {
    private final CPGoldPreviewFragment fragment;

    public GpsClickListener(CPGoldPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocationInfo location = LocationManager.getInstance().getLastLocation();
        AMap map = CPGoldPreviewFragment.mapOf(fragment);
        if (location == null || map == null) {
            return;
        }
        double latitude = CPGoldPreviewFragment.setLatitude(fragment, location.latitude);
        double longitude = CPGoldPreviewFragment.setLongitude(fragment, location.longitude);
        map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
    }
}
