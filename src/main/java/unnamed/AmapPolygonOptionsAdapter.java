/*
 * Wraps an AMap PolygonOptions behind the PolygonBuilder interface. Each setter forwards its value
 * to one options object and returns this, so calls can be chained, and getValue returns that same
 * accumulated object.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

public class AmapPolygonOptionsAdapter implements PolygonBuilder {
    /**
     * Every setter writes to this one object, and getValue returns it; because the field is
     * public, outside code can change it too.
     */
    public PolygonOptions options = new PolygonOptions();

    @Override
    public PolygonBuilder setVisible(boolean visible) {
        options.visible(visible);
        return this;
    }

    @Override
    public PolygonBuilder addAll(Iterable<LatLng> latLngs) {
        options.addAll(latLngs);
        return this;
    }

    @Override
    public PolygonBuilder add(LatLng... latLng) {
        options.add(latLng);
        return this;
    }

    @Override
    public PolygonBuilder setStrokeWidth(float strokeWidth) {
        options.strokeWidth(strokeWidth);
        return this;
    }

    @Override
    public PolygonBuilder setFillColor(int fillColor) {
        options.fillColor(fillColor);
        return this;
    }

    @Override
    public boolean isVisible() {

        return options.isVisible();
    }

    @Override
    public PolygonBuilder setStrokeColor(int strokeColor) {
        options.strokeColor(strokeColor);
        return this;
    }

    @Override
    public PolygonOptions getValue() {
        return options;
    }
}
