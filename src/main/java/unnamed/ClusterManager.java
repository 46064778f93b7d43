/*
 * Groups positioned map items into clusters inside the visible region of an AMap view. The grid
 * size is in pixels and is turned into map distance through the host's scale. setItems replaces
 * the item list and calls recluster, which rebuilds the clusters from scratch and passes them to
 * the host through onClustersLoaded. addItem folds one item into the existing clusters without
 * telling the host. Markers and the bitmap cache are held here, and clear empties both.
 */
package unnamed;

import android.util.LruCache;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class ClusterManager {
    public final ClusterMapHost projection;

    /**
     * Holds up to 80 descriptors keyed by integer. entryRemoved does nothing, so evicted
     * descriptors are simply dropped from the cache.
     */
    public final LruCache<Integer, BitmapDescriptor> bitmapCache;

    public final List<Positioned> clusterItems = new ArrayList<>();

    public final List<Cluster> clusters = new ArrayList<>();

    /**
     * Cluster radius in screen pixels. At the default 0, getClusterDistance returns 0, no distance
     * is strictly below it, and each visible item gets its own cluster.
     */
    public int gridSize = 0;

    public final AlphaAnimation fadeIn;

    public List<Marker> markers = new ArrayList<>();

    /**
     * Removes each listed marker from the map when the animation ends, then empties the list. The
     * constructor keeps the caller's list by reference, so the caller sees it emptied.
     */
    public static class RemoveMarkersListener implements Animation.AnimationListener {
        public final List<Marker> markers;

        public RemoveMarkersListener(List<Marker> markers) {
            this.markers = markers;
        }

        @Override
        public void onAnimationStart() {
        }

        @Override
        public void onAnimationEnd() {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }

    public ClusterManager(ClusterMapHost projection) {
        this.projection = projection;

        bitmapCache = new LruCache<Integer, BitmapDescriptor>(80) {
            @Override
            public void entryRemoved(boolean evicted, Integer key, BitmapDescriptor oldBitmap, BitmapDescriptor newBitmap) {
            }
        };
        fadeIn = new AlphaAnimation(0, 1);
    }

    /**
     * Converts gridSize from pixels into the units that AMap line distances are compared in. For
     * example, a scale of 2.5 per pixel with gridSize 40 gives 100.
     */
    public final float getClusterDistance() {
        return projection.getScalePerPixel() * gridSize;
    }


    public final void recluster() {
        LatLngBounds bounds = projection.getVisibleRegion().latLngBounds;
        // Clusters are rebuilt from nothing on each call, so the order of clusterItems decides
        // which item seeds each cluster.
        clusters.clear();
        final float clusterDistance = getClusterDistance();
        for (Positioned clusterItem : clusterItems) {
            LatLng position = clusterItem.getPosition();
            // Items outside the current visible bounds are skipped, so items that come into view
            // only appear after another recluster.
            if (!bounds.contains(position)) continue;
            Cluster foundCluster = findNearbyCluster(position, clusters, clusterDistance);
            if (foundCluster != null) {
                foundCluster.addItem(clusterItem);
            } else {
                // A new cluster is seeded at the position of the first item that could not join
                // any existing cluster.
                Cluster cluster = new Cluster(position);
                clusters.add(cluster);
                cluster.addItem(clusterItem);
            }
        }
        projection.onClustersLoaded(clusters);
    }

    /**
     * Unlike recluster, this neither stores the item in clusterItems nor calls onClustersLoaded,
     * so a later recluster does not include it.
     */
    public final void addItem(Positioned item) {
        LatLngBounds bounds = projection.getVisibleRegion().latLngBounds;
        LatLng position = item.getPosition();
        if (!bounds.contains(position)) return;
        final float clusterDistance = getClusterDistance();
            Cluster foundCluster = findNearbyCluster(position, clusters, clusterDistance);
            if (foundCluster != null) {
                foundCluster.addItem(item);
            } else {
                Cluster cluster = new Cluster(position);
                clusters.add(cluster);
                cluster.addItem(item);
            }

    }

    /**
     * Returns the first cluster whose center is strictly closer than clusterDistance. At zoom
     * level 17 or above nothing matches, so each item gets its own cluster.
     */
    public final Cluster findNearbyCluster(LatLng position, List<Cluster> clusters, float clusterDistance) {
        for (Cluster cluster : clusters) {
            if ((double) AMapUtils.calculateLineDistance(position, cluster.getCenter()) < clusterDistance && projection.getZoomLevel() < 17) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * Removes the tracked markers from the map and evicts every cached bitmap. The clusters and
     * items lists are left as they are.
     */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        bitmapCache.evictAll();
    }

    public void setItems(List<Positioned> items) {
        clusterItems.clear();
        clusterItems.addAll(items);
        recluster();
    }

    /**
     * The new size only takes effect on the next recluster or addItem call.
     */
    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }
}
