package unnamed;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;

import java.util.List;

/**
 * The map a ClusterManager clusters for: its scale, zoom and visible region, and where the
 * clusters go once built.
 */
public interface ClusterMapHost {
    void onClustersLoaded(List<Cluster> clusters);

    Marker addMarker(MarkerOptions markerOptions);

    float getZoomLevel();

    /** Metres per screen pixel at the current zoom. */
    float getScalePerPixel();

    VisibleRegion getVisibleRegion();
}
