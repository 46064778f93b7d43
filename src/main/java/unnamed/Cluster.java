/*
 * Holds a fixed center point and a growing list of positioned items. ClusterManager fills the list
 * one item at a time through addItem.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Items gathered around a center point by ClusterManager.
 */
public class Cluster {
    private final LatLng center;
    private final List<Positioned> items = new ArrayList<>();

    public Cluster(LatLng center) {
        this.center = center;
    }

    public void addItem(Positioned item) {
        items.add(item);
    }

    public LatLng getCenter() {
        return center;
    }

    /**
     * Returns the live list, not a copy, so changes made through it also show in getSize.
     */
    public List<Positioned> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
