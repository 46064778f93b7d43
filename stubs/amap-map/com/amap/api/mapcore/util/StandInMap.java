// Stand-in for the map SDK's renderer (com.amap.api 3dmap 8.0.0), not the real thing: the map
// behind the jar's AMap. It draws nothing. It keeps the camera position, the markers and overlays
// (the jar's Marker, Polyline, Polygon, Circle ... objects, made here as the SDK makes them), the
// listeners and the my-location state, answers the projection with a plain Web Mercator of the view's
// size, and says at once that the map is loaded. Members that nothing reads answer 0, false or null.
// Without a LocationSource, the my-location point comes from the location SDK (its stand-in reports
// the position that the standin.location setting gives).
package com.amap.api.mapcore.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NavigateArrow;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IProjection;
import com.autonavi.amap.mapcore.interfaces.IUiSettings;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every IAMap call lands in one reflective handler, and separate proxies answer for the overlay
 * layer, the UI settings and the projection. All of them share the camera, overlay, listener and
 * settings state held here. A setter with one argument that no case names is stored under its name
 * minus "set". The matching get or is method reads it back. Any other call gets false, zero or
 * null of its return type.
 */
public final class StandInMap implements InvocationHandler {

    private static final double TILE = 256;

    final IAMap proxy;
    private final Context context;
    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> overlays = new LinkedHashMap<>();
    private final Map<String, List<Object>> listeners = new HashMap<>();
    private final Map<String, Object> settings = new HashMap<>();
    private final IGlOverlayLayer layer;
    private CameraPosition camera = new CameraPosition(new LatLng(39.908692, 116.397477), 15f, 0f, 0f);
    private float minZoom = 3f, maxZoom = 20f;
    private int nextId;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private AMapLocationClient locationClient;
    private Location myLocation;
    private UiSettings uiSettings;
    private Projection projection;

    StandInMap(Context context, View view) {
        this.context = context;
        this.view = view;
        proxy = (IAMap) Proxy.newProxyInstance(IAMap.class.getClassLoader(), new Class<?>[]{IAMap.class}, this);
        layer = (IGlOverlayLayer) Proxy.newProxyInstance(IGlOverlayLayer.class.getClassLoader(),
                new Class<?>[]{IGlOverlayLayer.class}, this::onLayer);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        String name = method.getName();
        Object arg = args != null && args.length > 0 ? args[0] : null;
        switch (name) {
            case "getCameraPosition": return camera;
            case "getMaxZoomLevel": return maxZoom;
            case "getMinZoomLevel": return minZoom;
            case "setMaxZoomLevel": maxZoom = (Float) arg; return null;
            case "setMinZoomLevel": minZoom = (Float) arg; return null;
            // Unlike the SDK, whose camera animation runs over time, every camera call here jumps
            // at once and synchronously. Any duration argument is ignored. Before the call
            // returns, each camera listener gets one onCameraChange and one onCameraChangeFinish,
            // and the callback's onFinish runs.
            case "moveCamera":
            case "animateCamera":
                move((CameraUpdate) arg, null);
                return null;
            case "animateCameraWithCallback": move((CameraUpdate) arg, (AMap.CancelableCallback) args[1]); return null;
            case "animateCameraWithDurationAndCallback": move((CameraUpdate) arg, (AMap.CancelableCallback) args[2]); return null;
            case "addMarker": return add(new Marker(layer, (MarkerOptions) arg, id("Marker")));
            case "addMarkers": {
                ArrayList<Marker> markers = new ArrayList<>();
                for (Object options : (List<?>) arg) markers.add((Marker) add(new Marker(layer, (MarkerOptions) options, id("Marker"))));
                return markers;
            }
            case "addText": {
                TextOptions options = (TextOptions) arg;
                Marker marker = (Marker) add(new Marker(layer, new MarkerOptions().position(options.getPosition()), id("Text")));
                return new Text(marker, options);
            }
            case "addPolyline": return add(new Polyline(layer, (PolylineOptions) arg, id("Polyline")));
            case "addPolygon": return add(new Polygon(layer, (PolygonOptions) arg, id("Polygon")));
            case "addCircle": return add(new Circle(layer, (CircleOptions) arg, id("Circle")));
            case "addNavigateArrow": return add(new NavigateArrow(layer, (NavigateArrowOptions) arg, id("NavigateArrow")));
            case "addTileOverlay": return add(new TileOverlay(layer, (TileOverlayOptions) arg, id("TileOverlay")));
            case "clear": overlays.clear(); return null;
            // it keeps no tiles on disk: the cache is cleared at once, reported as the SDK does, later on the main thread
            case "removecache": if (arg != null) main.post(() -> ((AMap.OnCacheRemoveListener) arg).onRemoveCacheFinish(true)); return null;
            case "getMapScreenMarkers": return markers();
            case "isMyLocationEnabled": return myLocationEnabled;
            case "setMyLocationEnabled": enableMyLocation((Boolean) arg); return null;
            case "setLocationSource":
                enableMyLocation(false);
                locationSource = (LocationSource) arg;
                return null;
            case "getMyLocation": return myLocation;
            case "getAMapUiSettings":
                if (uiSettings == null) uiSettings = new UiSettings((IUiSettings) Proxy.newProxyInstance(
                        IUiSettings.class.getClassLoader(), new Class<?>[]{IUiSettings.class}, this::onSetting));
                return uiSettings;
            case "getAMapProjection":
                if (projection == null) projection = new Projection((IProjection) Proxy.newProxyInstance(
                        IProjection.class.getClassLoader(), new Class<?>[]{IProjection.class}, this::onProjection));
                return projection;
            case "setOnMaploadedListener":
            case "addOnMapLoadedListener":
                listen(name, arg);
                if (arg != null) main.post(((AMap.OnMapLoadedListener) arg)::onMapLoaded);
                return null;
            case "isMaploaded": return true;
            // The SDK captures the drawn map, but here the listener gets a blank ARGB bitmap of
            // the view's size, at least 1 by 1.
            case "getMapScreenShot":
                ((AMap.OnMapScreenShotListener) arg).onMapScreenShot(
                        Bitmap.createBitmap(Math.max(1, width()), Math.max(1, height()), Bitmap.Config.ARGB_8888));
                return null;
            case "getScalePerPixel": return (float) metresPerPixel(camera.target.latitude, camera.zoom);
            case "getZoomToSpanLevel": return zoomToSpan((LatLng) arg, (LatLng) args[1], width(), height());
            case "calculateZoomToSpanLevel": {
                LatLng a = (LatLng) args[4], b = (LatLng) args[5];
                int w = width() - (Integer) args[0] - (Integer) args[1], h = height() - (Integer) args[2] - (Integer) args[3];
                return new Pair<>(zoomToSpan(a, b, w, h), new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2));
            }
            case "getMapWidth": return width();
            case "getMapHeight": return height();
            case "getCameraAngle": return camera.tilt;
            case "getMainHandler": return main;
            case "getView": return view;
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == arg;
            case "toString": return "StandInMap@" + Integer.toHexString(System.identityHashCode(self));
            default:
                if (name.startsWith("set") && name.endsWith("Listener") || name.startsWith("add") && name.endsWith("Listener")) {
                    listen(name, arg);
                    return null;
                }
                if (name.startsWith("remove") && name.endsWith("Listener")) {
                    List<Object> list = listeners.get(key(name));
                    if (list != null) list.remove(arg);
                    return null;
                }
                if (name.startsWith("set") && args != null && args.length == 1) {
                    settings.put(name.substring(3), arg);
                    return null;
                }
                if (name.startsWith("get") || name.startsWith("is")) {
                    Object value = settings.get(name.substring(name.startsWith("is") ? 2 : 3));
                    if (value != null) return value;
                }
                return empty(method.getReturnType());
        }
    }

    /** Overlays' calls back into the map: removal, ids, hit tests. */
    private Object onLayer(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "removeOverlay": return overlays.remove((String) args[0]) != null;
            case "createId": return id((String) args[0]);
            case "getMapScreenMarkers": return markers();
            case "IsPolygonContainsPoint": return contains(((PolygonOptions) args[0]).getPoints(), (LatLng) args[1]);
            case "IsCircleContainPoint": {
                CircleOptions circle = (CircleOptions) args[0];
                return AMapUtils.calculateLineDistance(circle.getCenter(), (LatLng) args[1]) <= circle.getRadius();
            }
            case "getNearestLatLng": {
                LatLng best = null, to = (LatLng) args[1];
                for (LatLng point : ((PolylineOptions) args[0]).getPoints()) {
                    if (best == null || AMapUtils.calculateLineDistance(point, to) < AMapUtils.calculateLineDistance(best, to)) best = point;
                }
                return best;
            }
            case "clear": overlays.clear(); return null;
            case "hashCode": return System.identityHashCode(self);
            case "equals": return self == args[0];
            default: return empty(method.getReturnType());
        }
    }

    /** UiSettings: each setX(value) is kept and read back by isX()/getX(); gestures and zoom buttons start on. */
    private Object onSetting(Object self, Method method, Object[] args) {
        String name = method.getName();
        if (name.startsWith("set")) {
            settings.put("ui." + name.substring(3), args[args.length - 1]);
            return null;
        }
        Object value = settings.get("ui." + name.substring(name.startsWith("is") ? 2 : 3));
        if (value != null) return value;
        if (method.getReturnType() == boolean.class) return name.contains("Gesture") || name.contains("ZoomControls");
        return empty(method.getReturnType());
    }

    /** Web Mercator with 256-pixel tiles, centred on the camera target in a view of the map's size. */
    private Object onProjection(Object self, Method method, Object[] args) {
        // These mappings ignore tilt and bearing, while the SDK projects through its tilted and
        // rotated view. With such a camera, these points and the visible region differ from the
        // SDK's.
        switch (method.getName()) {
            case "fromScreenLocation": {
                Point point = (Point) args[0];
                return fromScreen(point.x, point.y);
            }
            case "toScreenLocation": {
                double[] xy = toScreen((LatLng) args[0]);
                return new Point((int) Math.round(xy[0]), (int) Math.round(xy[1]));
            }
            case "toMapLocation": {
                double[] xy = toScreen((LatLng) args[0]);
                return new PointF((float) xy[0], (float) xy[1]);
            }
            case "getVisibleRegion": {
                LatLng nearLeft = fromScreen(0, height()), nearRight = fromScreen(width(), height());
                LatLng farLeft = fromScreen(0, 0), farRight = fromScreen(width(), 0);
                return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
            }
            case "toMapLenWithWin": return (float) ((Integer) args[0] * metresPerPixel(camera.target.latitude, camera.zoom));
            default: return empty(method.getReturnType());
        }
    }

    private void move(CameraUpdate update, AMap.CancelableCallback callback) {
        AbstractCameraUpdateMessage m = update.getCameraUpdateFactoryDelegate();
        LatLng target = camera.target;
        float zoom = camera.zoom, tilt = camera.tilt, bearing = camera.bearing;
        switch (m.nowType) {
            case zoomIn: zoom += 1; break;
            case zoomOut: zoom -= 1; break;
            case zoomBy: zoom += m.amount; break;
            case zoomTo: zoom = m.zoom; break;
            case scrollBy: target = fromScreen(width() / 2.0 + m.xPixel, height() / 2.0 + m.yPixel); break;
            case newLatLngBounds:
            case newLatLngBoundsWithSize: {
                LatLngBounds b = m.bounds;
                int w = (m.width > 0 ? m.width : width()) - m.paddingLeft - m.paddingRight;
                int h = (m.height > 0 ? m.height : height()) - m.paddingTop - m.paddingBottom;
                target = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2, (b.southwest.longitude + b.northeast.longitude) / 2);
                zoom = zoomToSpan(b.southwest, b.northeast, w, h);
                break;
            }
            default: {
                CameraPosition cp = m.cameraPosition;
                if (cp != null) {
                    if (cp.target != null) target = cp.target;
                    if (!Float.isNaN(cp.zoom)) zoom = cp.zoom;
                    if (!Float.isNaN(cp.tilt)) tilt = cp.tilt;
                    if (!Float.isNaN(cp.bearing)) bearing = cp.bearing;
                } else {
                    if (!Float.isNaN(m.zoom)) zoom = m.zoom;
                    if (!Float.isNaN(m.tilt)) tilt = m.tilt;
                    if (!Float.isNaN(m.bearing)) bearing = m.bearing;
                }
            }
        }
        camera = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, zoom)), tilt, bearing);
        for (Object l : listeners("OnCameraChangeListener")) ((AMap.OnCameraChangeListener) l).onCameraChange(camera);
        for (Object l : listeners("OnCameraChangeListener")) ((AMap.OnCameraChangeListener) l).onCameraChangeFinish(camera);
        if (callback != null) callback.onFinish();
    }

    void enableMyLocation(boolean enable) {
        if (enable == myLocationEnabled) return;
        myLocationEnabled = enable;
        LocationSource.OnLocationChangedListener sink = this::onMyLocation;
        if (locationSource != null) {
            if (enable) locationSource.activate(sink);
            else locationSource.deactivate();
        } else if (enable) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationListener((AMapLocationListener) sink::onLocationChanged);
            locationClient.startLocation();
        } else if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void onMyLocation(Location location) {
        myLocation = location;
        for (Object l : listeners("OnMyLocationChangeListener")) ((AMap.OnMyLocationChangeListener) l).onMyLocationChange(location);
    }

    private Object add(Object overlay) {
        try {
            overlays.put((String) overlay.getClass().getMethod("getId").invoke(overlay), overlay);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return overlay;
    }

    private List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Object overlay : overlays.values()) if (overlay instanceof Marker) markers.add((Marker) overlay);
        return markers;
    }

    private String id(String prefix) {
        return prefix + (nextId++);
    }

    private void listen(String method, Object listener) {
        List<Object> list = listeners.computeIfAbsent(key(method), k -> new ArrayList<>());
        if (method.startsWith("set")) list.clear();
        if (listener != null) list.add(listener);
    }

    private List<Object> listeners(String key) {
        List<Object> list = listeners.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static String key(String method) {
        String key = method.replaceFirst("^(set|add|remove)", "");
        return key.equals("OnMaploadedListener") ? "OnMapLoadedListener" : key;
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    private double worldSize(float zoom) {
        return TILE * Math.pow(2, zoom);
    }

    private double[] toWorld(LatLng latLng, float zoom) {
        double size = worldSize(zoom), sin = Math.sin(Math.toRadians(latLng.latitude));
        return new double[]{(latLng.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private double[] toScreen(LatLng latLng) {
        double[] point = toWorld(latLng, camera.zoom), centre = toWorld(camera.target, camera.zoom);
        return new double[]{point[0] - centre[0] + width() / 2.0, point[1] - centre[1] + height() / 2.0};
    }

    private LatLng fromScreen(double x, double y) {
        double[] centre = toWorld(camera.target, camera.zoom);
        double size = worldSize(camera.zoom);
        double wx = centre[0] + x - width() / 2.0, wy = centre[1] + y - height() / 2.0;
        double lng = wx / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, lng);
    }

    private static double metresPerPixel(double latitude, float zoom) {
        return 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
    }

    private float zoomToSpan(LatLng a, LatLng b, int w, int h) {
        double[] p = toWorld(a, 0), q = toWorld(b, 0);
        double dx = Math.max(Math.abs(p[0] - q[0]), 1e-9), dy = Math.max(Math.abs(p[1] - q[1]), 1e-9);
        double zoom = Math.log(Math.min(Math.max(w, 1) / dx, Math.max(h, 1) / dy)) / Math.log(2);
        return (float) Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    private static boolean contains(List<LatLng> polygon, LatLng point) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i), b = polygon.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static Object empty(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == char.class) return '\0';
        return null;
    }
}
