/*
 * Map overlay contract for a circle backed by the map library's Circle: center and radius, a
 * point-containment test, and stroke and fill styling accessors.
 */
package unnamed;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;

/**
 * Circle覆盖物接口
 */
public interface CircleOverlayItem extends Overlay<Circle> {

	LatLng getCenter();

	void setCenter(LatLng center);

	double getRadius();

	void setRadius(double radius);

	boolean contains(LatLng center);

	int getStrokeColor();

	void setStrokeColor(int paramInt);

	float getStrokeWidth();

	void setStrokeWidth(float paramFloat);

	int getFillColor();

	void setFillColor(int paramInt);
}
