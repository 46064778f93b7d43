/*
 * Fluent contract for assembling map polygon options: the point, visibility, stroke and fill
 * setters return the builder, and the Supplier side yields the PolygonOptions.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;

public interface PolygonBuilder extends Supplier<PolygonOptions> {
    PolygonBuilder addAll(Iterable<LatLng> points);

    PolygonBuilder add(LatLng... points);

    boolean isVisible();

    PolygonBuilder setVisible(boolean visible);

    PolygonBuilder setStrokeWidth(float width);

    PolygonBuilder setStrokeColor(int color);

    PolygonBuilder setFillColor(int color);
}
