/*
 * Static factories that each build a fresh camera-update message of one of four kinds: zoom,
 * position, scroll or bounds. Each sets nowType and fills only the fields for that change, and
 * leaves the rest unset. newLatLng and newLatLngZoom build a CameraPosition and route it through
 * newCameraPosition. That method projects the target into pixel coordinates before storing it.
 */
package unnamed;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

public final class CameraUpdateFactory2 {
    /**
     * Relative zoom of +1 level with no focus point; zoomOut is the same with -1.
     */
    public static AbstractCameraUpdateMessage zoomIn() {
        ZoomCameraUpdateMessage msg = new ZoomCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        msg.amount = 1.0f;
        return msg;
    }

    /**
     * Absolute zoom sent as a position message; geoPoint, bearing and tilt are not set here.
     */
    public static AbstractCameraUpdateMessage zoomTo(float zoom) {
        PositionCameraUpdateMessage msg = new PositionCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        msg.zoom = zoom;
        return msg;
    }

    /**
     * Pixel offsets are stored exactly as given, with no conversion.
     */
    public static AbstractCameraUpdateMessage scrollBy(float xPixel, float yPixel) {
        ScrollCameraUpdateMessage msg = new ScrollCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.scrollBy;
        msg.xPixel = xPixel;
        msg.yPixel = yPixel;
        return msg;
    }

    /**
     * Relative zoom around focus; zoomBy reaches this method with a null focus.
     */
    public static AbstractCameraUpdateMessage zoomAt(float amount, Point focus) {
        ZoomCameraUpdateMessage msg = new ZoomCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        msg.amount = amount;
        msg.focus = focus;
        return msg;
    }

    /**
     * The screen point's x and y become geoPoint directly, without the projection that
     * newCameraPosition applies.
     */
    public static AbstractCameraUpdateMessage newCenterPoint(Point point) {
        PositionCameraUpdateMessage msg = new PositionCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        msg.geoPoint = new DPoint(point.x, point.y);
        return msg;
    }

    public static AbstractCameraUpdateMessage newCameraPosition(CameraPosition cp) {
        PositionCameraUpdateMessage msg = new PositionCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        // A null position or a null target returns a message with only nowType set.
        if (cp == null || cp.target == null) {
            return msg;
        }
        // The target's latitude and longitude are converted to pixel coordinates with 20 as the
        // level argument. geoPoint therefore always lies in that one pixel space, whatever cp.zoom
        // is.
        DPoint dPoint = VirtualEarthProjection.latLongToPixelsDouble(cp.target.latitude, cp.target.longitude, 20);
        msg.geoPoint = new DPoint(dPoint.x, dPoint.y);
        msg.zoom = cp.zoom;
        msg.bearing = cp.bearing;
        msg.tilt = cp.tilt;
        // The whole CameraPosition is also kept next to the fields copied out of it.
        msg.cameraPosition = cp;
        return msg;
    }

    public static AbstractCameraUpdateMessage newLatLng(LatLng latLng) {
        // NaN fills zoom, bearing and tilt, and newCameraPosition copies these into the message
        // unchanged.
        return newCameraPosition(CameraPosition.builder().target(latLng).zoom(Float.NaN).bearing(Float.NaN).tilt(Float.NaN).build());
    }

    public static AbstractCameraUpdateMessage newLatLngZoom(LatLng latLng, float zoom) {
        return newCameraPosition(CameraPosition.builder().target(latLng).zoom(zoom).bearing(Float.NaN).tilt(Float.NaN).build());
    }

    /**
     * Applies the same padding to all four sides, with no width or height.
     */
    public static AbstractCameraUpdateMessage newLatLngBounds(LatLngBounds bounds, int padding) {
        BoundsCameraUpdateMessage msg = new BoundsCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newLatLngBounds;
        msg.bounds = bounds;
        msg.paddingLeft = padding;
        msg.paddingRight = padding;
        msg.paddingTop = padding;
        msg.paddingBottom = padding;
        return msg;
    }

    /**
     * Adds an explicit width and height and uses the newLatLngBoundsWithSize type.
     */
    public static AbstractCameraUpdateMessage newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
        BoundsCameraUpdateMessage msg = new BoundsCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newLatLngBoundsWithSize;
        msg.bounds = bounds;
        msg.paddingLeft = padding;
        msg.paddingRight = padding;
        msg.paddingTop = padding;
        msg.paddingBottom = padding;
        msg.width = width;
        msg.height = height;
        return msg;
    }

    /**
     * Takes padding per side but keeps the same newLatLngBounds type as the uniform-padding
     * version.
     */
    public static AbstractCameraUpdateMessage newLatLngBoundsWithPadding(LatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        BoundsCameraUpdateMessage msg = new BoundsCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newLatLngBounds;
        msg.bounds = bounds;
        msg.paddingLeft = paddingLeft;
        msg.paddingRight = paddingRight;
        msg.paddingTop = paddingTop;
        msg.paddingBottom = paddingBottom;
        return msg;
    }

    public static AbstractCameraUpdateMessage zoomOut() {
        ZoomCameraUpdateMessage msg = new ZoomCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.zoomBy;
        msg.amount = -1.0f;
        return msg;
    }

    public static AbstractCameraUpdateMessage zoomBy(float amount) {
        return zoomAt(amount, null);
    }

    /**
     * Sets an absolute bearing and stores focus as geoPoint in the same raw way as newCenterPoint.
     * focus is dereferenced, so it must not be null.
     */
    public static AbstractCameraUpdateMessage rotateAt(float rotation, Point focus) {
        PositionCameraUpdateMessage msg = new PositionCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        msg.geoPoint = new DPoint(focus.x, focus.y);
        msg.bearing = rotation;
        return msg;
    }

    /**
     * nowType is not assigned here, unlike in every other factory method of this class.
     */
    public static AbstractCameraUpdateMessage newEmpty() {
        return new PositionCameraUpdateMessage();
    }

    /**
     * Absolute tilt only; the other position fields stay unset.
     */
    public static AbstractCameraUpdateMessage tiltTo(float tilt) {
        PositionCameraUpdateMessage msg = new PositionCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        msg.tilt = tilt;
        return msg;
    }

    public static AbstractCameraUpdateMessage bearingTo(float bearing) {
        PositionCameraUpdateMessage msg = new PositionCameraUpdateMessage();
        msg.nowType = AbstractCameraUpdateMessage.Type.newCameraPosition;
        msg.bearing = bearing;
        return msg;
    }
}
