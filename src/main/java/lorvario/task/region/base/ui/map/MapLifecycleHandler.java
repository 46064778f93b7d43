/*
 * Once registered as an observer, forwards the owner's resume, pause and destroy events to the map
 * view's matching calls, so the map follows the screen's lifecycle; onInit adds nothing.
 */
package lorvario.task.region.base.ui.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.MapView;

public class MapLifecycleHandler extends BaseMapHolder implements LifecycleObserver {
    public MapLifecycleHandler(MapView mapView) {
        super(mapView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        mapView.onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mapView.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onInit() {

    }
}
