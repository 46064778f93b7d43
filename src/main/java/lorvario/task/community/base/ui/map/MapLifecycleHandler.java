/*
 * Forwards the pause, resume and destroy events of an observed Lifecycle to the MapView, so the
 * map follows its host once this object is added as that Lifecycle's observer.
 */
package lorvario.task.community.base.ui.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.MapView;

public class MapLifecycleHandler extends BaseMapHolder implements LifecycleObserver {

    public MapLifecycleHandler(MapView mapView) {
        super(mapView);
    }

    /**
     * Nothing to set up; the lifecycle forwarding is driven by the annotated methods below.
     */
    @Override
    public void onInit() { }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mapView.onDestroy();
    }

}
