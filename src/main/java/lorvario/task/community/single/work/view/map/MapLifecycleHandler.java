/*
 * Forwards the host Lifecycle's pause, resume and destroy events to the held MapView, so the map
 * only has to be registered as an observer rather than called from each screen callback.
 */
package lorvario.task.community.single.work.view.map;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.MapView;

/**
 * 某些方法必须与生命周期绑定才能正常工作
 * 定义一个handler单独做这些事情
 */
@Keep
public class MapLifecycleHandler extends AbstractMapHolder implements LifecycleObserver {
    /**
     * The MapView is kept by the parent holder and read back through getMapView in each callback.
     */
    public MapLifecycleHandler(MapView mapView) {
        super(mapView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        this.getMapView().onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.getMapView().onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        this.getMapView().onResume();
    }
}
