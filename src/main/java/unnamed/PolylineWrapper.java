/*
 * Adapts a map SDK Polyline to the PolylineHandle interface by forwarding every call to the
 * wrapped polyline; that reference is its only state. A few names differ from the SDK's: setDotted
 * and isDotted map to the dotted-line calls, and setZIndexValue maps to setZIndex.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class PolylineWrapper implements PolylineHandle {
    public Polyline polyline;

    public PolylineWrapper(Polyline polyline) {
        this.polyline = polyline;
    }


    @Override
    public void setDotted(boolean b) {
        polyline.setDottedLine(b);
    }

    @Override
    public void setTransparency(float v) {
        polyline.setTransparency(v);
    }

    @Override
    public void setGeodesic(boolean b) {
        polyline.setGeodesic(b);
    }

    @Override
    public void setWidth(float v) {
        polyline.setWidth(v);
    }

    @Override
    public boolean isGeodesic() {
        return polyline.isGeodesic();
    }

    @Override
    public float getZIndex() {
        return polyline.getZIndex();
    }

    @Override
    public Polyline getPolyline() {
        // Hands out the wrapped object itself, so changes made through it show up in every getter
        // here.
        return polyline;
    }

    @Override
    public List<LatLng> getPoints() {
        return polyline.getPoints();
    }

    @Override
    public void setPoints(List<LatLng> list) {
        polyline.setPoints(list);
    }

    @Override
    public String getId() {
        return polyline.getId();
    }

    @Override
    public float getWidth() {
        return polyline.getWidth();
    }

    @Override
    public boolean isVisible() {
        return polyline.isVisible();
    }

    @Override
    public void setColor(int i) {
        polyline.setColor(i);
    }

    @Override
    public boolean isDotted() {
        return polyline.isDottedLine();
    }

    @Override
    public void setZIndexValue(float v) {
        polyline.setZIndex(v);
    }

    @Override
    public void remove() {
        // Removal is delegated to the polyline; the wrapper keeps its reference afterwards.
        polyline.remove();
    }

    @Override
    public void setVisible(boolean b) {
        polyline.setVisible(b);
    }

    @Override
    public LatLng getNearestLatLng(LatLng latLng) {
        // The nearest point is computed by the polyline, not by this class.
        return polyline.getNearestLatLng(latLng);
    }

    @Override
    public int getColor() {
        return polyline.getColor();
    }
}
