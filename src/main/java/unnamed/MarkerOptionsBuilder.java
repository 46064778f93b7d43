/*
 * Wraps one MarkerOptions behind the MarkerOptionsSpec interface: each setter forwards its value
 * to the wrapped options and returns this so calls can chain, and getMarkerOptions returns that
 * same wrapped instance.
 */
package unnamed;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class MarkerOptionsBuilder implements MarkerOptionsSpec {
    public MarkerOptions options;

    public MarkerOptionsBuilder() {
        // Title and snippet start as empty strings, so a marker built without calling title or
        // snippet still has non-null text.
        options = new MarkerOptions();
        options.title("");
        options.snippet("");
    }

    @Override
    public MarkerOptionsSpec visible(boolean visible) {
        options.visible(visible);
        return this;
    }

    @Override
    public MarkerOptionsSpec perspective(boolean perspective) {
        options.perspective(perspective);
        return this;
    }

    @Override
    public MarkerOptionsSpec title(String title) {
        options.title(title);
        return this;
    }

    @Override
    public MarkerOptionsSpec icon(BitmapDescriptor icon) {
        options.icon(icon);
        return this;
    }

    @Override
    public MarkerOptionsSpec snippet(String snippet) {
        options.snippet(snippet);
        return this;
    }

    @Override
    public MarkerOptionsSpec draggable(boolean draggable) {
        options.draggable(draggable);
        return this;
    }

    @Override
    public MarkerOptionsSpec position(LatLng latlon) {
        options.position(latlon);
        return this;
    }

    @Override
    public MarkerOptionsSpec anchor(float x, float y) {
        options.anchor(x, y);
        return this;
    }

    @Override
    public MarkerOptions getMarkerOptions() {
        // Returns the live object rather than a copy, so builder calls made after this still
        // change what the caller received.
        return options;
    }
}
