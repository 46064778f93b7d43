/*
 * Overlay over a map Polygon exposing its vertex list, fill and stroke colours and stroke width,
 * each with a getter and setter, plus a point containment test.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;

import java.util.List;

public interface PolygonOverlay extends Overlay<Polygon> {
    int getFillColor();

    List<LatLng> getPoints();

    void setFillColor(int fillColor);

    int getStrokeColor();

    void setStrokeColor(int strokeColor);

    void setPoints(List<LatLng> points);

    boolean contains(LatLng point);

    void setStrokeWidth(float mStrokeWidth);

    float getStrokeWidth();

}
