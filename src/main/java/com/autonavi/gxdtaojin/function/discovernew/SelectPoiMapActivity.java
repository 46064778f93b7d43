/*
 * Lets the user pan a map to mark a store's position relative to the last known device location,
 * and returns a map screenshot with the chosen point. Setup moves the camera to LocationManager's
 * last location, which becomes storeLatLng. Each time the camera settles, onCameraChangeFinish
 * redraws a centre marker; its bubble text and the submit button's enabled state depend on whether
 * the centre lies within MAX_DISTANCE_METERS of storeLatLng. Submitting rechecks that distance and
 * requests a screenshot, and the screenshot callback posts the bitmap and the centre as an event
 * and closes the screen.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import unnamed.EventBus;
import unnamed.EventMessage;
import com.amap.api.maps.AMapUtils;
import unnamed.LocationInfo;
import unnamed.LocationListenerHub;
import unnamed.LocationManager;
import com.autonavi.gxdtaojin.function.discovernew.bundle.SelectedPoiBundle;

public class SelectPoiMapActivity extends CPBaseActivity implements LocationListenerHub.LocationListener, AMap.OnCameraChangeListener, AMap.OnMapScreenShotListener {
    public AMap aMap;
    /**
     * Replaced at each camera stop; aMap.clear removes the previous marker first.
     */
    public Marker centerMarker;

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.operate_view)
    SelectMapOperateView mapOperateView;

    @BindView(R.id.fl)
    FrameLayout frameLayout;

    @BindView(R.id.submit_btn)
    TextView submitBtn;


    /**
     * Reference point for the distance check, set once from the last known location in
     * moveCameraToStore. If no location was known then, it stays null, which blocks both the
     * marker and submission.
     */
    public LatLng storeLatLng;
    /**
     * The map position under the screen centre when the camera last stopped.
     */
    public LatLng centerLatLng;

    /**
     * The store and the chosen point may be at most this far apart; a distance of exactly 300
     * still passes.
     */
    public static final int MAX_DISTANCE_METERS = 300;
    public static final float DEFAULT_ZOOM = 19f;


    public static void start(Context context) {
        if (context == null) return;

        Intent intent = new Intent(context, SelectPoiMapActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_poi_map);
        ButterKnife.bind(this);

        // MapView must receive onCreate with the saved state before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        LocationListenerHub.getInstance().addListener(this);

        initMap();
        initToolbar();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView lifecycle calls here and in onPause/onResume are skipped if aMap was never
        // obtained, whereas onCreate is forwarded unconditionally.
        if (aMap != null) {
            mapView.onDestroy();
        }
        LocationListenerHub.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (aMap != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (aMap != null) {
            mapView.onResume();
        }
    }


    public final void initMap() {
        if (aMap == null) {
            // Only the first call does setup; the listener makes onCameraChangeFinish run after
            // each pan or zoom.
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setupMap();
        }
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(this::goBack);
    }

    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * Inflates a layout with a location icon and a red bubble holding the tips text in black, then
     * renders that view into a marker image.
     */
    public final BitmapDescriptor createMarkerIcon(String tips) {
        View view =
                LayoutInflater.from(this).inflate(R.layout.point_marker_region_layout, null);

        TextView markNumberTextView = view.findViewById(R.id.marker_num_tv);
        TextView markTypeTextView = view.findViewById(R.id.marker_type_icon);
        markTypeTextView.setBackgroundResource(R.drawable.icon_select_poi_location);
        markNumberTextView.setBackgroundResource(R.drawable.icon_marker_bubble_bg_red);
        markNumberTextView.setTextColor(getResources().getColor(R.color.black));

        markNumberTextView.setText(tips);

        return BitmapDescriptorFactory.fromView(view);
    }

    public void moveCameraToStore() {
        LocationInfo lastLocation = LocationManager.getInstance().getLastLocation();
        // Without a last location the camera only zooms to 19 and storeLatLng stays null.
        if (lastLocation != null) {
            storeLatLng = new LatLng(
                    lastLocation.latitude,
                    lastLocation.longitude
            );
            mapView.getMap().moveCamera(
                    CameraUpdateFactory.newLatLngZoom(storeLatLng, DEFAULT_ZOOM)
            );
        } else {
            mapView.getMap().moveCamera(
                    CameraUpdateFactory.zoomTo(DEFAULT_ZOOM)
            );
        }
    }

    public final void setupMap() {

        mapOperateView.bindMapView(mapView);

        mapOperateView.showZoomButtons();

        // Rotation, tilt and the built-in controls are turned off, leaving pan and pinch zoom; the
        // zoom buttons come from mapOperateView.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);

        // Runs after initMap has attached the camera listener.
        moveCameraToStore();
    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        this.centerLatLng = cameraPosition.target;

        // clear removes every overlay, including the previous marker, before the early return, so
        // with no store position the map stays empty.
        this.aMap.clear();

        if (this.storeLatLng == null || this.centerLatLng == null) return;

        // Straight-line distance in metres. For example, 250 selects the same-side-of-road prompt
        // and enables submit, while 320 shows the too-far message and disables it.
        double distance = AMapUtils.calculateLineDistance(this.storeLatLng, this.centerLatLng);

        MarkerOptions markerOptions =
                new MarkerOptions().icon(createMarkerIcon(
                        distance <= MAX_DISTANCE_METERS ? "确认图中位置与店铺实际位置在马路同侧" : "店铺位置过远，超出300m，请重新选择。"
                )).position(this.centerLatLng).draggable(true);

        this.centerMarker = aMap.addMarker(markerOptions);
        // Pins the marker to the view's pixel centre, for example (540, 960) on a 1080×1920 map,
        // so it stays centred while the camera moves.
        this.centerMarker.setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);

        this.submitBtn.setEnabled(distance <= MAX_DISTANCE_METERS);

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @OnClick({R.id.submit_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Submission needs both points and a map, and it repeats the distance check
                // instead of relying on the button's enabled state.
                if (this.storeLatLng == null || this.centerLatLng == null) return;
                if (this.aMap == null) return;
                if (AMapUtils.calculateLineDistance(this.storeLatLng, this.centerLatLng) <= MAX_DISTANCE_METERS) {
                    // The screenshot arrives asynchronously in onMapScreenShot(Bitmap).
                    this.aMap.getMapScreenShot(SelectPoiMapActivity.this);
                }

                break;
        }

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // 获取地图截图
        EventBus.getInstance().post(new EventMessage<SelectedPoiBundle>(
                "event_select_poi_map_bitmap", new SelectedPoiBundle(bitmap, this.centerLatLng)
        ));
        // Closes after posting, so the event carries the bitmap and the centre from the last
        // camera stop.
        finish();
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            // Location updates here are only checked for errors; they never change storeLatLng.
            if (location.getErrorCode() != 0) {
                Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
            }
        }
    }

    public void onAfterInit() {

    }
}
