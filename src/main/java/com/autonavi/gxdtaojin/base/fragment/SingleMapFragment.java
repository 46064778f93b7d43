/*
 * Map fragment whose map view, location marker and accuracy circle live in static fields, so the
 * static helpers act on the view created most recently by onCreateView. createCircle adds a hidden
 * circle that updateCircle later moves and resizes. centerMarkerAt positions the marker image over
 * a screen point. register and unregister reference-count the orientation sensor, whose shared
 * RotationListener turns the marker to the heading. The fragment forwards its lifecycle to the
 * MapView. Many one-line statics are extra names for these helpers.
 */
package com.autonavi.gxdtaojin.base.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;

import unnamed.AngleFilter;
import unnamed.Logger6;
import unnamed.OrientationHelper;
import unnamed.ThreadDispatcher2;

public class SingleMapFragment extends Fragment {

    /**
     * Static and null until onCreateView runs; centerMarkerAt needs it set.
     */
    public static ImageView locationMarker;
    public static int markerWidth, markerHeight;
    public static final float DEFAULT_SCALE = 1.0f;
    public static final int DEFAULT_FLAG = 0;

    public boolean shouldDestroyMap = true;
    public static RotationListener rotationListener = new RotationListener();
    /**
     * Counts register calls not yet matched by unregister.
     */
    public static int userCount = 0;

    public static void updateCircle(LatLng location, double radius) {
        // Requires createCircle to have run; accuracyCircle is null before that.
        accuracyCircle.setCenter(location);
        accuracyCircle.setRadius(radius);
    }

    public static void centerMarkerAt(final Point point) {
        ThreadDispatcher2.postOnMain(new Runnable() {
            @Override
            public void run() {
                // Centers the bitmap on the point. For point (500, 800) and a 60x80 marker, x =
                // 470 and y = 760. Integer division floors odd sizes, so a width of 61 subtracts
                // 30.
                locationMarker.setX(point.x - markerWidth/2);
                locationMarker.setY(point.y - markerHeight/2);
            }
        });
    }
    public static Circle accuracyCircle;
    /**
     * Stroke is opaque. The fill's leading 15 is its alpha, 0x15 of 0xFF, so it is mostly
     * transparent.
     */
    public static final int strokeColor = Color.parseColor("#B4D1F2");
    public static final int fillColor = Color.parseColor("#15409EFB");
    public static void register() {
        // start and addListener run on every call, not only on the first one.
        userCount++;
        OrientationHelper.getInstance(CPApplication.getmContext()).start();
        OrientationHelper.getInstance(CPApplication.getmContext()).addListener(rotationListener);
    }

    public static MapView mapView;
    public static void unregister() {
        // With two registrations, the first unregister drops the count from 2 to 1 and returns;
        // the second drops it to 0 and stops the sensor. A count at or below 0 always stops.
        if(--userCount > 0){
            return;
        }
        OrientationHelper.getInstance(CPApplication.getmContext()).stop();
        OrientationHelper.getInstance(CPApplication.getmContext()).removeListener(rotationListener);
    }

    public static int getMarkerWidth() {
        return markerWidth;
    }

    public static ImageView getLocationMarker() {
        return locationMarker;
    }

    public static int getMarkerHeight() {
        return markerHeight;
    }

    public static void createCircle() {
        AMap aMap = mapView.getMap();
        // Created at (0, 0) with radius 0, so it stays invisible until updateCircle.
        accuracyCircle = aMap.addCircle(new CircleOptions()
                .center(new LatLng(0, 0))
                .radius(0)
                .strokeColor(strokeColor)
                .fillColor(fillColor)
                .strokeWidth(1.0f));

    }

    /**
     * Same teardown as onDestroyView, but it runs regardless of shouldDestroyMap.
     */
    public static void destroyMap() {
        Logger6.d("SingleMapFragment", "destroyMap");
        AMap aMap = mapView.getMap();
        aMap.clear();
        mapView.onDestroy();
    }

    @Nullable
    public static AMap getMap() {
        // The only accessor that checks for a null mapView.
        if (mapView != null) {
            return mapView.getMap();
        }
        return null;
    }

    public static MapView getMapView() {
        return mapView;
    }

    /** The names other callers use for centerMarkerAt, updateCircle, createCircle, getMap, register and unregister. */
    public static void setLocMarkerPosition(Point point) { centerMarkerAt(point); }
    public static void setAccCircleParams(LatLng location, double radius) { updateCircle(location, radius); }
    public static void addAccuracyCircle() { createCircle(); }
    public static AMap getAMap() { return getMap(); }
    public static void startRotateMarker() { register(); }
    public static void stopRotateMarker() { unregister(); }
    public static void updateLocationPoint(Point point) { centerMarkerAt(point); }
    public static void setLocationScreenPoint(Point point) { centerMarkerAt(point); }
    public static void setLocationPoint(Point point) { centerMarkerAt(point); }
    public static void updateLocation(LatLng location, double radius) { updateCircle(location, radius); }
    public static void setLocation(LatLng location, double radius) { updateCircle(location, radius); }
    public static void showMyLocation() { createCircle(); }
    public static void showLocation() { createCircle(); }
    public static void showLocationMarker() { createCircle(); }
    public static void showLocationLayer() { createCircle(); }
    public static void resetLocation() { createCircle(); }
    public static void onMapResume() { register(); }
    public static void resumeMap() { register(); }
    public static void onHostResume() { register(); }
    public static void onMapPause() { unregister(); }
    public static void pauseMap() { unregister(); }
    public static void onHostPause() { unregister(); }

    /**
     * false keeps the map alive after onDestroyView; destroyMap must then tear it down.
     */
    public void setDestroyMap(boolean shouldDestroyMap) {
        this.shouldDestroyMap = shouldDestroyMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_single_map, null);
        mapView = fragmentView.findViewById(R.id.map);
        // MapView needs its lifecycle forwarded: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        mapView.onCreate(savedInstanceState);
        locationMarker = fragmentView.findViewById(R.id.ivLocationMarker);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.location_marker);
        locationMarker.setImageBitmap(bitmap);
        // The marker size comes from the decoded bitmap's pixels and feeds centerMarkerAt's
        // centering.
        markerWidth = bitmap.getWidth();
        markerHeight = bitmap.getHeight();
        return fragmentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger6.d("SingleMapFragment", "destroyMap:"+shouldDestroyMap);
        if (shouldDestroyMap) {
            AMap aMap = mapView.getMap();
            aMap.clear();
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    public static class RotationListener implements OrientationHelper.OrientationListener {

        /**
         * One filter serves the single static listener, so every orientation update passes through
         * the same state.
         */
        public AngleFilter rotationFilter = new AngleFilter();

        @Override
        public void onOrientationChanged(final int angle, int y, int z, float[] rotationMatrix, boolean lowPrecision, MidOrientationCalculator.DeviceOrientation preferOrientation) {

            // skip angles the filter does not pass
            if (!rotationFilter.shouldUpdate(angle)) {
                return;
            }

            // Updates can arrive before any view exists; View.post then applies the rotation on
            // the UI thread.
            if (locationMarker == null) return;
            locationMarker.post(new Runnable() {
                @Override
                public void run() {
                    locationMarker.setRotation(angle);
                }
            });
        }
    }
}
