/*
 * Zooms the map of one of five screens in by one level, with an animated camera move, on each
 * click. Every constructor stores a Supplier that looks the screen's map up at click time, not at
 * construction, so a map made after the listener is still found. A null map from the supplier
 * makes the click do nothing.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.autonavi.gxdtaojin.CPMapActivity;
import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;
import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;
import com.autonavi.gxdtaojin.function.search.CPSearchReslutMapShowActivity;

import java.util.function.Supplier;

/**
 * The zoom-in button of a map screen: zooms the screen's map one level in with an animation.
 */
public class ZoomInClickListener implements View.OnClickListener {
    /**
     * The only state: one lambda per screen type keeps onClick the same whichever screen built the
     * listener.
     */
    private final Supplier<AMap> map;

    public ZoomInClickListener(CPGoldPreviewFragment fragment) {
        map = () -> CPGoldPreviewFragment.mapOf(fragment);
    }

    public ZoomInClickListener(CPGoldPreviewActivity activity) {
        map = () -> CPGoldPreviewActivity.getMap(activity);
    }

    public ZoomInClickListener(CPMapActivity activity) {
        map = () -> CPMapActivity.accessMapManager(activity).getMap();
    }

    public ZoomInClickListener(CPMapFragment fragment) {
        map = () -> CPMapFragment.getMapController(fragment).getMap();
    }

    public ZoomInClickListener(CPSearchReslutMapShowActivity activity) {
        map = () -> CPSearchReslutMapShowActivity.mapOf(activity);
    }

    @Override
    public void onClick(View v) {
        // Fetched on every click, so the current map is used even if the screen replaced it.
        AMap aMap = map.get();
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }
}
