/*
 * Single-method callback that hands a view of type V to the listener.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

@FunctionalInterface
public interface EventCallback<V extends CPMVPView> {
    void onEvent(V mapView);
}
