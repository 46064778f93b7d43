/*
 * Forwards the resume, pause and destroy events of a lifecycle it observes to the held map view,
 * so the map view's matching lifecycle methods run in step with its owner.
 */
package lorvario.task.aoi.single.work.view.map;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.MapView;

@Keep
public class MapLifecycleHandler extends AbstractMapHolder implements LifecycleObserver  {

    public MapLifecycleHandler(MapView mapView) {
        super(mapView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        getMapView().onResume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        getMapView().onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Destroy is forwarded with no unregistering here, so the observer stays attached until
        // the owner's lifecycle drops it.
        getMapView().onDestroy();
    }
}
