/*
 * Keeps one BitmapDescriptor per drawable id in a process-wide singleton, so markers that use the
 * same resource share one icon.
 */
package unnamed;

import android.util.SparseArray;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * Marker icons made from drawable resources, made once per resource and kept until clear.
 */
public class MarkerIconCache {
    private static final MarkerIconCache INSTANCE = new MarkerIconCache();

    private final SparseArray<BitmapDescriptor> icons = new SparseArray<>();

    public static MarkerIconCache getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking for a new id create it only once; two calls with the
     * same id return the same descriptor.
     */
    public synchronized BitmapDescriptor getIcon(int resId) {
        BitmapDescriptor icon = icons.get(resId);
        if (icon == null) {
            icon = BitmapDescriptorFactory.fromResource(resId);
            icons.put(resId, icon);
        }
        return icon;
    }

    /**
     * Every stored icon is recycled before the map is emptied; the next getIcon decodes a fresh
     * one.
     */
    public synchronized void clear() {
        for (int i = 0; i < icons.size(); i++) {
            icons.valueAt(i).recycle();
        }
        icons.clear();
    }
}
