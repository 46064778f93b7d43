package unnamed;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * Shows the old main map's scale after the camera stopped: the metres of one pixel of the map at
 * its current zoom, rounded.
 */
public class PostDelayedRefreshTask implements Runnable {
    private final CPMainMapFragment fragment;

    public PostDelayedRefreshTask(CPMainMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AMap map = CPMainMapFragment.getAMap(fragment);
        if (map == null || CPMainMapFragment.getTaskNumView(fragment) == null) {
            return;
        }
        float metres = map.getScalePerPixel();
        CPMainMapFragment.getTaskNumView(fragment).setText(Math.round(metres) + "米");
    }
}
