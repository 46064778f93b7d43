/*
 * Applies a fixed UI setup to the map when it is attached and exposes setters for map type, custom
 * renderer, scroll and zoom gestures and indoor display. setMap assigns mMap and then calls
 * configureUiSettings. That call hides the location button and the zoom, compass and scale
 * controls, and turns off rotate, tilt and indoor display. It also switches location display on.
 * Apart from showIndoorMap, every setter dereferences mMap, so setMap must come first.
 */
package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.AMap;
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;
import com.autonavi.mapcontroller.view.IBizContext;

public class MetaMapSetting<T extends IMapAssemblerContext> extends MapOperatorInitializer<T> implements IMapSetting {
    
    public MetaMapSetting(T mMapContext, IBizContext viewContext) {
        super(mMapContext, viewContext);
    }
    
    private void configureUiSettings() {
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setScaleControlsEnabled(false);
        mMap.showIndoorMap(false);
    }
    
    @Override
    public void setMap(AMap map) {
        mMap = map;
        // Must follow the assignment, since configureUiSettings reads mMap.
        configureUiSettings();
    }
    
    @Override
    public void setMapMode(int mapType) {
        // mapType is handed unchanged to AMap.setMapType, so it takes that library's map type
        // constants.
        mMap.setMapType(mapType);
    }
    
    @Override
    public void setPersonalizeRender(PersonalizeRender render) {
        mMap.setCustomRenderer(render);
    }
    
    public void setScrollGesturesEnabled(boolean isEnable) {
        mMap.getUiSettings().setScrollGesturesEnabled(isEnable);
    }
    
    public void setZoomGesturesEnabled(boolean isEnable) {
        mMap.getUiSettings().setZoomGesturesEnabled(isEnable);
    }
    
    public void showIndoorMap(boolean isShow) {
        // Unlike the other setters, this one ignores the call when no map has been set yet.
        if (mMap != null) {
            mMap.showIndoorMap(isShow);
        }
    }
}
