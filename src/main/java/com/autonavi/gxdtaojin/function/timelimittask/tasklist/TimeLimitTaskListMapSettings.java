/*
 * Configures the task-list map's camera and controls. onInit binds the external
 * SelectMapOperateView and turns off the built-in location button, zoom, compass, scale, rotate
 * and tilt controls. It then centers the map on the best known location, if there is one. The two
 * move methods recenter the camera later, either at a fixed zoom or by fitting a single point
 * inside padded bounds.
 */
package com.autonavi.gxdtaojin.function.timelimittask.tasklist;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import lorvario.task.region.base.ui.map.BaseMapHolder;

public class TimeLimitTaskListMapSettings extends BaseMapHolder {
    /**
     * Zoom level used by moveToCenterLocation, including the initial centering in onInit.
     */
    public static final float DEFAULT_ZOOM = 17.0f;

    public SelectMapOperateView mapOperateView;

    public TimeLimitTaskListMapSettings(MapView map, SelectMapOperateView mapOperateView) {
        super(map);
        this.mapOperateView = mapOperateView;
    }

    /**
     * Bounds built from one point have no extent, so the point ends up placed within the area left
     * after padding. horizontalPadding is applied to both the left and right sides.
     */
    public void moveCameraCenter(LatLng dstCenter, int topPadding, int horizontalPadding, int bottomPadding) {
        LatLngBounds bounds = new LatLngBounds.Builder().include(dstCenter).build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, horizontalPadding, horizontalPadding, topPadding, bottomPadding);
        amap.moveCamera(cameraUpdate);
    }

    /**
     * Moves the camera to latLng without animation and always at DEFAULT_ZOOM, replacing whatever
     * zoom the map had.
     */
    public void moveToCenterLocation(LatLng latLng) {
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
    }

    @Override
    public void onInit() {
        mapOperateView.bindMapView(mapView);
        amap.getUiSettings().setMyLocationButtonEnabled(false);
        // 地图缩放按钮不要
        amap.getUiSettings().setZoomControlsEnabled(false);
        // 指南针不要
        amap.getUiSettings().setCompassEnabled(false);
        // 比例尺不要
        amap.getUiSettings().setScaleControlsEnabled(false);
        // 旋转手势不要
        amap.getUiSettings().setRotateGesturesEnabled(false);
        // 俯仰手势不要
        amap.getUiSettings().setTiltGesturesEnabled(false);

        // When no location is known yet, the camera stays wherever the map starts.
        PersonLocation personLocation = LocationSourceManager.getInstance().getBestLocation();
        if (personLocation != null) {
            moveToCenterLocation(new LatLng(personLocation.mLat, personLocation.mLng));
        }
    }

}
