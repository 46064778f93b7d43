package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorDistributionFragment;

/**
 * The zoom-out button of the indoor distribution map: zooms the map one level out with an
 * animation.
 */
public class ZoomOutListener implements View.OnClickListener {
    private final CPIndoorDistributionFragment fragment;

    public ZoomOutListener(CPIndoorDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AMap map = CPIndoorDistributionFragment.getMap(fragment);
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
        }
        StatTracker.onEvent(CPIndoorDistributionFragment.getFragmentContext(fragment),
                "TJ30_MINING_INDOOR_MAP_ZOOM_CLICK", "2");
    }
}
