/*
 * Contract for map info windows. An implementation builds the window's View for a given IMarker
 * and reports item clicks by passing the map Marker to a registered listener.
 */
package com.autonavi.mapcontroller.view;

import android.view.View;

import com.amap.api.maps.model.Marker;
import com.autonavi.mapcontroller.drawables.IMarker;

/**
 * 地图InfoWindow接口
 */
public interface IInfoWindowView {
    
    /**
     * 对infoWindow进行操作
     *
     */
    public interface OnInfoWindowItemClickListener {
        void onInfoWindowItemClick(Marker marker);
    }

    /**
     * InfoWindow接受点击事件
     *
     * @param listener
     */
    void setOnInfoWindowItemClickListener(final OnInfoWindowItemClickListener listener);

    /**
     * 获取InfoWindow的View
     * 
     * @param paramMarker
     */
    View getWindowView(IMarker paramMarker);

}
