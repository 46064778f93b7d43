package unnamed;

import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

/**
 * What the region work screen shows: the task, its photo points, the photo count and the bounds
 * the camera fits.
 */
public class RegionWorkData {
    public RegionTask task;
    public List<RegionPoint> points;
    public RegionCounts counts;
    public LatLngBounds bounds;
}
