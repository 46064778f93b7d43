/*
 * Keeps a MapView and its AMap from construction on. init() runs applyUiSettings and then onInit,
 * the two empty hooks subclasses override.
 */
package unnamed;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

/**
 * 依附于一个 MapView 的地图图层基类：init() 先设置地图控件，再调用子类的 onInit()。
 */
public class BaseMapOverlay {

    public MapView mapView;
    public AMap map;

    /**
     * mapView must not be null, because getMap is called on it here.
     */
    public BaseMapOverlay(MapView mapView) {
        this.mapView = mapView;
        this.map = mapView.getMap();
    }

    public BaseMapOverlay init() {
        applyUiSettings();
        onInit();
        return this;
    }

    public void onInit() {
    }

    public void applyUiSettings() {
    }
}
