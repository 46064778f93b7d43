/*
 * Forwards pause, resume and destroy events from an observed lifecycle owner to the wrapped
 * MapView, so the map follows its host screen. It acts only after being added as an observer to
 * that lifecycle, and onInit does nothing.
 */
package lorvario.task.aoi.base.ui.map;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.MapView;

public class MapLifecycleHandler extends BaseMapHolder implements LifecycleObserver {

    public MapLifecycleHandler(final MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
    }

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
