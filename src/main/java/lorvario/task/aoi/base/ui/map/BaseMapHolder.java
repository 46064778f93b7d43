/*
 * Base class for helpers that wrap an AMap map view: the constructor takes the map from the view,
 * subclasses put their setup in onInit, and init and setViewModel both return this cast to the
 * caller's chosen subtype so calls can be chained.
 */
package lorvario.task.aoi.base.ui.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import lorvario.task.aoi.pkg.obtain.viewmodel.ObtainTaskViewModel;

public abstract class BaseMapHolder {

    public MapView mapView;
    public AMap amap;
    public ObtainTaskViewModel viewModel;

    public abstract void onInit();

    public BaseMapHolder(MapView mapView) {
        this.mapView = mapView;
        amap = mapView.getMap();
    }

    public <T extends BaseMapHolder> T init() {
        onInit();
        // The cast is unchecked, so naming a T that is not the real subclass fails with
        // ClassCastException where the result is assigned.
        return (T) this;
    }

    public <T extends BaseMapHolder> T setViewModel(ObtainTaskViewModel viewModel) {
        this.viewModel = viewModel;
        return (T) this;
    }

}
