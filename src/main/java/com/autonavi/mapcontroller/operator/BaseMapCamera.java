/*
 * Convenience overloads for moving the map camera. Each builds a CameraUpdate with
 * CameraUpdateFactory and hands it to the inherited move(CameraUpdate, boolean), which either
 * animates or jumps on the map set through setMap. Bounds moves and LocationWrapper moves always
 * jump without animation. The map must be set before any move, because the inherited move calls it
 * directly.
 */
package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.view.IBizContext;

public class BaseMapCamera<T extends BaseMapAssemblerProxy> extends MetaMapCamera<T> {

    public BaseMapCamera(T mapContext, IBizContext bizContext) {
        super(mapContext, bizContext);

    }

    /**
     * 地图移动到指定边界, 不带动画
     *
     * @param bounds
     * @param padding
     */
    public final void move(LatLngBounds bounds, int padding) {
        // Padding is passed through to newLatLngBounds, which fits the bounds into the view inset
        // by that padding on each side.
        move(CameraUpdateFactory.newLatLngBounds(bounds, padding), false);
    }

    /**
     * 地图移动到指定点
     *
     * @param target
     * @param isAnimate
     */
    public final void move(LatLng target, boolean isAnimate) {
        move(CameraUpdateFactory.changeLatLng(target), isAnimate);
    }

    /**
     * 地图移动到指定位置
     *
     * @param position
     * @param isAnimate
     */
    public final void move(CameraPosition position, boolean isAnimate) {
        move(CameraUpdateFactory.newCameraPosition(position), isAnimate);
    }

    /**
     * 地图移动到指定点和级别
     *
     * @param target
     * @param zoom
     * @param isAnimate
     */
    public final void move(LatLng target, float zoom, boolean isAnimate) {
        move(CameraUpdateFactory.newLatLngZoom(target, zoom), isAnimate);
    }

    /**
     * 地图移动到指定级别
     *
     * @param zoom
     * @param isAnimate
     */
    public final void move(float zoom, boolean isAnimate) {
        move(CameraUpdateFactory.zoomTo(zoom), isAnimate);
    }

    /**
     * 为了避免很多NUll 的判断
     *
     * @param location
     * @param zoom
     */
    public final void move(LocationWrapper location, float zoom) {
        // A null location returns quietly, so callers can pass the current location without
        // checking it first; the camera does not change.
        if (location == null) {
            return;
        }

        move(CameraUpdateFactory.newLatLngZoom(location.getLatlng(), zoom), false);
    }
}
