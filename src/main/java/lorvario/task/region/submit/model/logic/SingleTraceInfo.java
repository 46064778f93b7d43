/*
 * Pairs a projected outline point with its bearing, for angle sorting.
 */
package lorvario.task.region.submit.model.logic;

import com.amap.api.maps.model.LatLng;

public class SingleTraceInfo {
    public double rotation;
    public LatLng latLng;
}
