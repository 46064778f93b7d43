/*
 * Plain mutable holder of one map marker's position, shooting orientation, states and visibility
 * flag.
 */
package lorvario.task.aoi.pkg.work.view.viewBundle;

import com.amap.api.maps.model.LatLng;

public class MapMarkBundle {

    public LatLng latLng;
    public double shootOrientation;
    public int    submitState;
    public int    mainPointStatus;
    public boolean isShowPoint;
}
