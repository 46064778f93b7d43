/*
 * Holds a MapView, the AMap taken from it at construction, and an optional view model, for objects
 * tied to that map. Subclasses put their setup in onInit, which runs only when init is called.
 * Both init and setViewModel return this, cast to the caller's type, so calls can be chained.
 */
package lorvario.task.community.base.ui.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import lorvario.task.community.pkg.obtain.viewmodel.ObtainTaskViewModel;

/**
 * 地图生命周期的基类
 */
public abstract class BaseMapHolder {

    public AMap amap;
    public MapView mapView;
    /**
     * Stays null until setViewModel is called.
     */
    public ObtainTaskViewModel viewModel;

    /**
     * 依赖于 MapView 的对象，为了生命周期同步建议继承于本类。
     */
    public BaseMapHolder(MapView mapView) {
        this.mapView = mapView;
        this.amap = mapView.getMap();
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseMapHolder> T init() {
        onInit();
        // The unchecked cast lets callers chain calls as the subclass type; naming a type this
        // object is not fails with ClassCastException at the call site.
        return (T) this;
    }
    public abstract void onInit();

    /**
     * 注入目标地图所在的 viewModel
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseMapHolder> T setViewModel(ObtainTaskViewModel viewModel) {
        this.viewModel = viewModel;
        return (T) this;
    }

}
