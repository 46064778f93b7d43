/*
 * Drives an AMap view for an indoor-building screen: it configures the map, serves as the map's
 * location source, and keeps a separate on-screen ImageView marker and an accuracy circle in step
 * with the user's position. The position is seeded from LocationSourceManager's best location when
 * the map activates the source. After that, onLocationChanged updates it only on the first fix or
 * after a jump of more than 2 metres. Each camera change re-projects the stored latitude/longitude
 * to pixels and moves the ImageView there, and finished camera moves are passed to an optional
 * callback. Building markers are kept by building id so clearMarkers can remove them together.
 * initViewLocationMarker must run before the ImageView can be positioned.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;

import java.util.HashMap;
import java.util.Map;

public class CPBuildingMapController extends AbstractMapOperator {

    private static final String TAG = "CPBuildingMapController";
    /**
     * Overlay view placed over the map in pixel coordinates; it stays null until
     * initViewLocationMarker, and until then setLocMarkerPosition does nothing.
     */
    public ImageView mViewLocationMarker;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Last drawn position of the overlay; a latitude of 0.0 is read by onLocationChanged as "no
     * fix yet", so the next successful fix always moves the marker.
     */
    private double latitude;
    private double longitude;
    /**
     * Bitmap size in pixels, used to centre the overlay on the projected point.
     */
    private int markerWidth;
    private int markerHeight;
    /**
     * Screen density, used to turn the 50 dp camera padding in adjustCamera into pixels.
     */
    private float density;

    /**
     * Created lazily by activate or onLocationChanged; cleanUpMap resets it to null so the next
     * update creates a new circle through addCircle.
     */
    private Circle accuracyCircle;
    private BuildControllerCallback callback;

    private OnMapReadyListener mapReadyListener;

    public static interface OnMapReadyListener {
        void onMapReady();
    }

    public void setOnMapReadyListener(OnMapReadyListener mOnMapReadyListener) {
        this.mapReadyListener = mOnMapReadyListener;
    }

    public CPBuildingMapController(Context context, AMap aMap) {
        super(aMap);
        setupBuildingMap();
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The built-in location layer gets a transparent stroke and fill, so only the controller's own
     * accuracyCircle shows the accuracy. This object is registered for location, marker, camera
     * and info window callbacks.
     */
    private void setupBuildingMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.strokeColor(Color.parseColor("#00ffffff"));  // 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#00ffffff")); // 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0); // 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMarkerClickListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.setOnCameraChangeListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    public void onLocationTimeOut() {

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        locationChangedListener = listener;
        PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
        if (location == null) {
            location = new PersonLocation();
            location.mAcr = 0;
            location.mLat = 0;
            location.mLng = 0;
        }
        latitude = location.mLat;
        longitude = location.mLng;
        if (accuracyCircle == null) {
            accuracyCircle = addCircle(new LatLng(latitude, longitude), location.mAcr);
        } else {
            setAccCircleParams(new LatLng(latitude, longitude), location.mAcr);
        }

        setLocMarkerPosition(toScreenLocation(new LatLng(latitude, longitude)));
    }

    /**
     * 添加圆
     */
    public Circle addCircle(LatLng latlng, double radius) {
        // Returns the circle so callers can keep it and later update its centre and radius (in
        // metres) through setAccCircleParams.
        CircleOptions options = new CircleOptions();
        options.center(latlng);
        options.fillColor(Color.parseColor("#26006cbf"));
        options.strokeColor(Color.parseColor("#cc007edf"));
        options.strokeWidth(2);
        options.radius(radius);
        return aMap.addCircle(options);
    }

    /**
     * geo is a list of points separated by semicolons, each written "lng,lat": index 0 is
     * longitude and index 1 is latitude. For example, "116.3,39.9;116.4,40.0" gives bounds from
     * (39.9,116.3) to (40.0,116.4), padded by 50 dp (150 px at density 3). A point without a comma
     * throws here, because nothing catches it.
     */
    public void adjustCamera(String geo) {
        if (TextUtils.isEmpty(geo)) {
            return;
        }
        KXLog.d(TAG, "adjustCamera");
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        String[] points = geo.split(";");
        for (String point : points) {
            String[] coord = point.split(",");
            builder.include(new LatLng(Double.parseDouble(coord[1]), Double.parseDouble(coord[0])));
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(
                GTAMapUtils.amend(builder.build()), (int) (density * 50f));
        moveCamera(update, false);
    }

    public void destroy() {

    }

    @Override
    public void cleanUpMap() {
        // Runs the base cleanup first and then drops the circle reference, so activate and
        // onLocationChanged add a new circle instead of updating the old one.
        super.cleanUpMap();
        accuracyCircle = null;
    }

    @Override
    public void clearMarkers() {
        // Removes each marker from the map before emptying the map of references.
        for (Map.Entry<String, Marker> entry : markers.entrySet()) {
            Marker marker = entry.getValue();
            marker.remove();
        }
        markers.clear();
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
    }

    /**
     * Keyed by building id. A repeated id replaces the entry, so the earlier marker stays on the
     * map but clearMarkers no longer reaches it.
     */
    private HashMap<String, Marker> markers = new HashMap<String, Marker>();

    /**
     * If adding the marker throws, the exception is printed and swallowed, and nothing is stored
     * under buildId.
     */
    public void drawBuildingMarker(double lat, double lng, String buildId) {
        try {
            LatLngBounds.Builder boundsbuilder = new LatLngBounds.Builder();

            LatLng latlng = new LatLng(lat, lng);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latlng);
            markerOptions.title("title");
            markerOptions.snippet("snippet");
            markerOptions.perspective(true);
            markerOptions.draggable(false);

            BitmapDescriptor bitmap = BitmapManager.getInstance().getMarkerByDrawID(R.drawable.icon_indoor_marker);
            markerOptions.icon(bitmap);

            Marker marker = aMap.addMarker(markerOptions);

            boundsbuilder.include(latlng);
            markers.put(buildId, marker);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapClick(LatLng point) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public LocationSource.OnLocationChangedListener getmListener() {
        return locationChangedListener;
    }


    public void initViewLocationMarker(Context context, ImageView mViewLocationMarker) {
        this.mViewLocationMarker = mViewLocationMarker;
        // Decodes the same drawable the built-in location icon uses and records its size for
        // centring in setLocMarkerPosition.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.location_marker);
        this.mViewLocationMarker.setImageBitmap(bmp);
        markerWidth = bmp.getWidth();
        markerHeight = bmp.getHeight();
    }

    public void moveCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // The stored point is re-projected on every camera move, so the overlay follows the map
        // through pans and zooms.
        Point startPoint = toScreenLocation(new LatLng(latitude, longitude));
        setLocMarkerPosition(startPoint);

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Forwarded only when a callback has been set and the position is non-null.
        if ((null != callback) && (null != position)) {
            callback.cameraChangeFinish(position);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Failed fixes are ignored entirely, and so is the accuracy circle. The 2-metre test keeps
        // small jitter from moving the marker: a fix 1.5 m away is dropped, while one 3 m away
        // moves it.
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // 首次定位
            boolean move = false;
            if (latitude == 0.0) {
                move = true;
            } else {
                // The fix's coordinates are overwritten with the manager's best location when one
                // exists, so both the distance test and the stored point use that source. The
                // circle radius still comes from the AMap fix's accuracy.
                PersonLocation personLocation =
                        LocationSourceManager.getInstance().getBestLocation();
                if (personLocation != null) {
                    location.setLatitude(personLocation.mLat);
                    location.setLongitude(personLocation.mLng);
                }
                double distance = CoordinateUtil.calculateDistance(new LatLng(latitude, longitude),
                        new LatLng(location.getLatitude(), location.getLongitude()));
                // A distance of exactly zero means nothing moved, so the marker is left alone.
                if (distance != 0.0) {
                    // 距离超过2米时才更新定位标记
                    if (distance > 2) {
                        move = true;
                    }
                }
            }
            // The stored position is updated only when the marker moves. The next 2-metre check
            // is therefore against where the marker was last drawn, not against the latest fix.
            if (move) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                LatLng newLoc = new LatLng(latitude, longitude);
                Point startPoint = CPBuildingMapController.this.toScreenLocation(newLoc);
                setLocMarkerPosition(startPoint);
               if (accuracyCircle == null) {
                    // Uses the fix's accuracy as the circle radius in metres.
                    accuracyCircle = addCircle(newLoc, location.getAccuracy());
                } else {
                    setAccCircleParams(newLoc, location.getAccuracy());
                }
            }
        }
    }

    public void setAccCircleParams(LatLng latlon, double r) {
        // Does nothing when no circle exists, so a circle must first be created with addCircle, as
        // activate and onLocationChanged do.
        if (accuracyCircle == null) {
            return;
        }
        accuracyCircle.setCenter(latlon);
        accuracyCircle.setRadius(r);

    }

    public void setBuildControllerCallback(BuildControllerCallback buildControllerCallback) {
        this.callback = buildControllerCallback;
    }

    public void setLocMarkerPosition(Point point) {
        if (mViewLocationMarker == null) {
            return;
        }
        // Centres the bitmap on the point: at (540, 960) with a 60x80 bitmap, X becomes 510 and Y
        // becomes 920. Integer division rounds odd sizes down, so a width of 61 offsets by 30.
        mViewLocationMarker.setX(point.x - markerWidth / 2);
        mViewLocationMarker.setY(point.y - markerHeight / 2);
    }

    public void moveCamera(LatLng mLatLng) {
        try {
            // Zooms to level 16, unlike the initial zoom of 19. Exceptions are printed and
            // swallowed.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void moveCamera2Position() {
        // Recentres on the last stored position; before any position is known, that is 0,0.
        moveCamera(new LatLng(latitude, longitude));
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {

        // Pans the camera to the marker without changing zoom. Returning true consumes the click,
        // so AMap's default marker handling does not run.
        CameraUpdate cu = CameraUpdateFactory.changeLatLng(marker.getPosition());
        aMap.animateCamera(cu);
        return true;

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {


    }

    @Override
    public void onMapLoaded() {
        // Relays the map-loaded event only when a listener has been set.
        if (mapReadyListener != null) {
            mapReadyListener.onMapReady();
        }
    }

    /**
     * Receives the final camera position after each completed camera move, through
     * onCameraChangeFinish.
     */
    public interface BuildControllerCallback {
        void cameraChangeFinish(final CameraPosition cameraPosition);
    }

}
