package unnamed;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.CPMapActivity;

/**
 * Posted after the gold map loads or its mines arrive: the scale bar shows the metres its image spans.
 */
public class DelayedLoadRunnable implements Runnable {
    private final CPMapActivity activity;

    public DelayedLoadRunnable(CPMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AMap map = CPMapActivity.accessMapManager(activity).getMap();
        if (map == null) {
            return;
        }
        int metres = Math.round(map.getScalePerPixel() * CPMapActivity.accessMapScaleImage(activity).getWidth());
        CPMapActivity.accessMapScaleText(activity).setText(metres + "米");
    }
}
