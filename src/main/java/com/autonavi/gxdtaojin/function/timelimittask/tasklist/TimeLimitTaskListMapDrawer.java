/*
 * Draws time-limited tasks on an AMap. drawMarkers clears the map overlays, adds one marker per
 * TaskInfo and installs a click handler. Clicking a newly chosen marker draws a filled circle and
 * a dashed ring of the shoot-distance radius around that task, then reports the task to
 * OnMarkerClick. The circle, ring and selected marker are held in fields so the next selection can
 * remove the previous shapes first. onInit sets up the my-location display.
 */
package com.autonavi.gxdtaojin.function.timelimittask.tasklist;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.timelimittask.logic.TimeLimitListResponse;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

import java.util.List;

import lorvario.task.region.base.ui.map.BaseMapHolder;

public class TimeLimitTaskListMapDrawer extends BaseMapHolder {

    public interface OnMarkerClick {
        void onMarkSelected(TimeLimitListResponse.TaskInfo info);
    }

    /**
     * Optional; it is checked for null before each notification, so a selection still draws its
     * circle when no listener is set.
     */
    private OnMarkerClick markerClickListener;
    private Circle circle;
    private Polyline circlePolyline;
    private Marker selectedMarker;
    private List<TimeLimitListResponse.TaskInfo> taskInfos;

    private static final float LINE_WIDTH = 10;

    public TimeLimitTaskListMapDrawer(MapView map) {
        super(map);
    }

    @Override
    public void onInit() {
        setupLocationStyle();
    }

    /**
     * The colors are ARGB hex strings; the 0x20 and 0x15 alpha bytes keep the location stroke and
     * fill mostly transparent.
     */
    private void setupLocationStyle() {
        amap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        amap.setMyLocationStyle(myLocationStyle);
        amap.setMyLocationEnabled(true);
    }

    /**
     * Approximates a ground circle as a polyline of 360 vertices, one per degree. Each vertex
     * offsets the center in meters, then converts the offset to degrees. The added Polyline is
     * returned so drawCircle can remove it later.
     */
    public Polyline addPolylineCircle(LatLng latLng, int radius) {
        PolylineOptions options = new PolylineOptions();
        int degreeInt = 360;
        double doublePI = Math.PI;
        // One degree in radians, about 0.01745; multiplying it by i walks the full circle.
        double degree = 2 * doublePI / degreeInt;
        for (int i = 0; i < degreeInt; i++) {
            double radian = degree * i;
            double x = radius * Math.cos(radian);
            double y = radius * Math.sin(radian);
            // Converts the east offset x in meters to degrees of longitude by dividing by Earth
            // radius times cos(latitude) times pi/180. At 30 degrees latitude, 100 m adds about
            // 0.00104 degrees.
            double longitude = latLng.longitude + (x / (6371000.79 * Math.cos(latLng.latitude * doublePI / 180) * doublePI / 180));
            // The north offset uses a fixed meters-per-degree of latitude, which equals 6371000.79
            // times pi/180. So 100 m adds about 0.000899 degrees.
            double latitude = latLng.latitude + (y / 111194.94043265983);
            options.add(new LatLng(latitude, longitude));
        }
        return amap.addPolyline(options.width(LINE_WIDTH)
                .color(Color.parseColor("#FF5E33"))
                .useGradient(true)
                .setDottedLine(true));
    }

    /**
     * Removes any previous circle and ring before drawing new ones. Both use the radius from
     * getTimeLimitShootDistance; the circle takes it in meters, and addPolylineCircle treats it as
     * meters.
     */
    public void drawCircle(LatLng latLng) {
        if (circle != null) {
            circle.remove();
        }
        if (circlePolyline != null) {
            circlePolyline.remove();
        }
        // Fill and stroke share the same low-alpha orange, so the visible edge comes from the
        // dashed polyline rather than the circle's stroke.
        CircleOptions options = new CircleOptions()
                .center(latLng)
                .radius(UserInfoPrefHelper.getTimeLimitShootDistance())
                .fillColor(Color.parseColor("#19FF5E33"))
                .strokeColor(Color.parseColor("#19FF5E33"));
        circle = amap.addCircle(options);
        circlePolyline = addPolylineCircle(latLng, UserInfoPrefHelper.getTimeLimitShootDistance());
    }

    public void drawMarkers(List<TimeLimitListResponse.TaskInfo> res) {
        if (res == null) {
            return;
        }
        taskInfos = res;
        // clear() removes every overlay on the map, including any earlier circle and ring, before
        // the markers are added again.
        amap.clear();

        for (TimeLimitListResponse.TaskInfo e : res) {
            MarkerOptions options = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_region_location_yellow))
                    .position(new LatLng(e.lat, e.lng));
            Marker marker = amap.addMarker(options);
            // The TaskInfo is attached to its marker so the click handler can read it back with
            // getObject.
            marker.setObject(e);
        }

        // Set again on every drawMarkers call, replacing the previous listener.
        amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Clicking the marker that is already selected does nothing, so the circle is not
                // redrawn and the listener is not called again for it.
                if (selectedMarker != marker) {
                    TimeLimitListResponse.TaskInfo taskInfo = (TimeLimitListResponse.TaskInfo) marker.getObject();
                    selectedMarker = marker;
                    drawCircle(new LatLng(taskInfo.lat, taskInfo.lng));
                    if (markerClickListener != null) {
                        markerClickListener.onMarkSelected(taskInfo);
                    }
                }
                // Returning false leaves the click unconsumed, so the map's default marker
                // handling still runs after this handler.
                return false;
            }
        });
    }

    public void setOnMarkerClick(OnMarkerClick markerClick) {
        this.markerClickListener = markerClick;
    }

}
