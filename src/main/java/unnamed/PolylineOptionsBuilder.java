/*
 * Collects polyline settings into one PolylineOptions created at construction. Each setter
 * forwards to that object and returns this, so calls chain, and points append in call order. c
 * returns that same instance, not a copy, so later calls still change it.
 */
package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

public class PolylineOptionsBuilder implements PolylineConfig {

    public PolylineOptions options;

    public PolylineOptionsBuilder() {
        options = new PolylineOptions();
    }

    @Override
    public PolylineOptions c() {
        return options;
    }

    @Override
    public PolylineConfig b(Iterable<LatLng> latLngs) {
        options.addAll(latLngs);
        return this;
    }

    @Override
    public PolylineConfig f(BitmapDescriptor customTexture) {
        options.setCustomTexture(customTexture);
        return this;
    }

    @Override
    public PolylineConfig l(float width) {
        options.width(width);
        return this;
    }

    @Override
    public PolylineConfig d(LatLng... points) {
        options.add(points);
        return this;
    }


}
