/*
 * Wraps the AMap MapView so it follows the hosting activity's lifecycle and hides the built-in
 * controls. Every constructor registers the view as an observer of the activity, which must be an
 * AppCompatActivity. The ON_CREATE, ON_RESUME, ON_PAUSE and ON_DESTROY handlers forward to the
 * MapView methods of the same name. Camera helpers move to a point with a given zoom or the
 * current one. locate centers on the user's position, and when none is known yet it waits for the
 * first fix through onMyLocationChange.
 */
package com.alsavio.basic.maps;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;

import unnamed.Logger6;

/**
 * 高德地图
 */
public class AutoMapView extends MapView implements LifecycleObserver, AMap.OnMyLocationChangeListener {

    public static final String TAG = "AutoMapView";

    public Context context;

    public AutoMapView(Context context) {
        super(context);
        bindLifecycle(context);
    }

    public AutoMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bindLifecycle(context);

    }

    public AutoMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        bindLifecycle(context);

    }

    public final void bindLifecycle(Context context) {
        // In layout preview there is no activity lifecycle, so binding and UI setup are skipped.
        if (isInEditMode()) {
            return;
        }

        // The context is kept for onCreateEvent, which casts it again to read the intent.
        this.context = context;
        ((AppCompatActivity) context).getLifecycle().addObserver(this);

        configureUi();
    }

    public void moveCameraTo(double latitude, double longitude, float zoom) {
        moveCameraToLatLng(new LatLng(latitude, longitude), zoom);
    }

    public void moveCameraToOptionalZoom(double latitude, double longitude, Float zoom) {
        moveCameraToLatLngOptionalZoom(new LatLng(latitude, longitude), zoom);
    }

    public void moveCameraToLatLng(LatLng latitude, float zoom) {
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latitude, zoom));
    }

    /**
     * A null zoom keeps the current camera zoom. For example, with the camera at 15 and a null
     * zoom, the map recenters at 15.
     */
    public void moveCameraToLatLngOptionalZoom(LatLng latitude, Float zoom) {
        float z;
        if (zoom == null) {
            z = getMap().getCameraPosition().zoom;
        } else {
            z = zoom;
        }
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latitude, z));
    }

    public void locate() {
        locateWithZoom(null);
    }

    public void locateWithZoom(@Nullable Float zoom) {
        locateWithZoomAnimated(zoom, false);
    }

    /**
     * Set when locate found no position. onMyLocationChange then completes the move using
     * pendingZoom.
     */
    public boolean waitingForLocation = false;
    @Nullable
    public Float pendingZoom = null;

    public void locateWithZoomAnimated(@Nullable Float zoom, boolean animated) {
        Location location = getMap().getMyLocation();
        // With no known position, the request is parked and this view listens for the next
        // location change instead of moving now.
        if (location == null) {//强行定位
            waitingForLocation = true;
            pendingZoom = zoom;
            getMap().setOnMyLocationChangeListener(this);
            return;
        }
        LatLng latLngZoom = new LatLng(location.getLatitude(), location.getLongitude());
        float z;
        if (zoom == null) {
            z = getMap().getCameraPosition().zoom;
        } else {
            z = zoom;
        }
        // When animated is true the camera eases to the point; otherwise it jumps.
        if (animated) {
            getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLngZoom, z));
        } else {
            getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLngZoom, z));
        }
    }


    /**
     * Turns off the location button, zoom buttons, compass and scale bar, plus the rotate and tilt
     * gestures. Scroll and zoom gestures are left as the SDK sets them.
     */
    public final void configureUi() {
        AMap map = getMap();

        map.getUiSettings().setMyLocationButtonEnabled(false);

        //是否允许显示缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);

        //是否允许显示指南针
        map.getUiSettings().setCompassEnabled(false);

        //是否允许显示比例尺
        map.getUiSettings().setScaleControlsEnabled(false);

        map.getUiSettings().setRotateGesturesEnabled(false);

        map.getUiSettings().setTiltGesturesEnabled(false);
    }

    public void enableMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        AMap aMap = getMap();

        myLocationStyle.interval(1000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // The NO_CENTER location type is used, so centering on the user is left to locate.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Same as enableMyLocation, but draws the location marker with the given drawable.
     */
    public void enableMyLocationWithIcon(@DrawableRes int res) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        AMap aMap = getMap();

        myLocationStyle.interval(1000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(res));
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Animates one zoom step in; zoomOut mirrors it.
     */
    public void zoomIn() {
        getMap().animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void zoomOut() {
        getMap().animateCamera(CameraUpdateFactory.zoomOut());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreateEvent() {
        Logger6.log(TAG, "Activity Created");

        AppCompatActivity activity = (AppCompatActivity) context;

        // The activity's intent extras are passed to the map as its saved-state bundle.
        Bundle savedInstanceState = activity
                .getIntent()
                .getExtras();

        super.onCreate(savedInstanceState);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyEvent() {
        Logger6.log(TAG, "Activity Destroyed");
        super.onDestroy();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // The pending request is completed without animation even if it was made with animation.
        // The listener is removed so later location updates do not move the camera.
        if (waitingForLocation && location != null) {
            locateWithZoom(pendingZoom);
            waitingForLocation = false;
            getMap().removeOnMyLocationChangeListener(this);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseEvent() {
        Logger6.log(TAG, "Activity Paused");
        super.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeEvent() {
        Logger6.log(TAG, "Activity Resumed");
        super.onResume();

    }


}
