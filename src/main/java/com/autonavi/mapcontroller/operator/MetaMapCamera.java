/*
 * Camera operator over the AMap set through setMap. It reads the current position and zoom, moves
 * with or without animation, and keeps one saved position. onFinish snapshots the current camera,
 * resumeCamera jumps back to it without animation and clears it, and resetLastCameraPosition drops
 * it. A second resumeCamera with no onFinish in between therefore does nothing.
 */
package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;
import com.autonavi.mapcontroller.view.IBizContext;

public class MetaMapCamera<T extends IMapAssemblerContext> extends MapOperatorInitializer<T> implements IMapCamera {
    private CameraPosition lastCameraPosition;

    public MetaMapCamera(T mapContext, IBizContext bizContext) {
        super(mapContext, bizContext);
    }

    @Override
    public CameraPosition getCameraPosition() {
        // Reads mMap directly, so setMap must have run first; getCurrentZoom and onFinish depend
        // on this too.
        return mMap.getCameraPosition();
    }

    @Override
    public float getCurrentZoom() {
        return getCameraPosition().zoom;
    }

    @Override
    public CameraPosition getLastCameraPosition() {
        return lastCameraPosition;
    }

    @Override
    public void move(CameraUpdate update, boolean isAnimate) {
        if (isAnimate) {
            mMap.animateCamera(update);
        } else {
            mMap.moveCamera(update);
        }
    }

    @Override
    public void onFinish() {
        lastCameraPosition = getCameraPosition();
    }

    @Override
    public void resetLastCameraPosition() {
        lastCameraPosition = null;
    }

    @Override
    public void resumeCamera() {
        if (lastCameraPosition != null) {
            move(CameraUpdateFactory.newCameraPosition(lastCameraPosition), false);
            lastCameraPosition = null;
        }
    }

    @Override
    public void setMap(AMap map) {
        mMap = map;
    }

}
