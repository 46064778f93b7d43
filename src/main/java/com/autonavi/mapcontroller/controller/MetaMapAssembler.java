/*
 * Holds the map and its five operators and connects them. The setters and the Builder only store
 * references; init checks that a map is present, registers the callback as the map's listeners and
 * location source, and then gives the map to the tool, drawer, camera and setting. Builder
 * collects the parts, and build copies each one into a new instance through the same setters.
 * MapCallBackListener combines every listener interface that setMapListener registers, so one
 * object can serve them all.
 */
package com.autonavi.mapcontroller.controller;

import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.autonavi.mapcontroller.operator.IMapCamera;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.operator.IMapSetting;
import com.autonavi.mapcontroller.operator.IMapTool;

/**
 * 地图操作器的标准上下文
 *
 */

public final class MetaMapAssembler implements IMapAssemblerContext {
    private IMapCamera         mapCamera;
    private IMapDrawer         mapDrawer;
    private IMapOperatorCallback mapCallback;
    private IMapSetting        mapSetting;
    private IMapTool           mapTool;

    /**
     * Used directly by setMapListener for registration and given to each operator in init.
     */
    private AMap map;

    @Override
    public IMapOperatorCallback getMapCallback() {
        return mapCallback;
    }

    @Override
    public IMapCamera getMapCamera() {
        return mapCamera;
    }

    @Override
    public IMapDrawer getMapDrawer() {
        return mapDrawer;
    }

    @Override
    public IMapSetting getMapSetting() {
        return mapSetting;
    }

    @Override
    public IMapTool getMapTool() {
        return mapTool;
    }

    @Override
    public void init() {
        // A missing map is reported here, before any listener or operator uses it.
        if (map == null) {
            throw new IllegalArgumentException("AMap can't be null");
        }
        // All four operators must already be set, since each is dereferenced below. A null
        // callback only skips registration, and the operators still receive the map.
        setMapListener();
        mapTool.setMap(map);
        mapDrawer.setMap(map);
        mapCamera.setMap(map);
        mapSetting.setMap(map);
    }

    @Override
    public void setMap(AMap aMap) {
        map = aMap;
    }

    @Override
    public void setMapCallback(IMapOperatorCallback mMapCallback) {
        this.mapCallback = mMapCallback;
    }

    @Override
    public void setMapCamera(IMapCamera mMapCamera) {
        this.mapCamera = mMapCamera;
    }

    @Override
    public void setMapDrawer(IMapDrawer mDrawer) {
        this.mapDrawer = mDrawer;
    }

    @Override
    public void setMapListener() {
        // With no callback nothing is registered. Otherwise the map must already be set, because
        // it is dereferenced without a check.
        if (mapCallback == null) {
            return;
        }
        map.setLocationSource(mapCallback);

        map.setOnMarkerClickListener(mapCallback);
        map.setOnInfoWindowClickListener(mapCallback);
        map.setInfoWindowAdapter(mapCallback);
        map.setOnMapClickListener(mapCallback);
        map.setOnCameraChangeListener(mapCallback);
        map.setOnMapLoadedListener(mapCallback);
        map.setOnMarkerDragListener(mapCallback);
        map.setOnMarkerClickListener(mapCallback);
    }

    @Override
    public void setMapSetting(IMapSetting mMapSetting) {
        this.mapSetting = mMapSetting;
    }

    @Override
    public void setMapTool(IMapTool mMapTool) {
        this.mapTool = mMapTool;
    }


    /**
     * Only setDrawer, setMapCamera and setMapTool return the Builder for chaining; setMap,
     * setMapCallback and setMapSetting return void and must be called as separate statements.
     */
    public static class Builder {
        private IMapCamera         mapCamera;
        private IMapDrawer         mapDrawer;
        private IMapOperatorCallback mapCallback;
        private IMapSetting        mapSetting;
        private IMapTool           mapTool;
        private AMap               map;

        /**
         * Any part may be left null because build does no checks; a missing map only fails later,
         * in init.
         */
        public MetaMapAssembler build() {
            MetaMapAssembler metaMapAssembler = new MetaMapAssembler();
            metaMapAssembler.setMapDrawer(mapDrawer);
            metaMapAssembler.setMapCamera(mapCamera);
            metaMapAssembler.setMapTool(mapTool);
            metaMapAssembler.setMapSetting(mapSetting);
            metaMapAssembler.setMap(map);
            metaMapAssembler.setMapCallback(mapCallback);
            return metaMapAssembler;
        }

        public Builder setDrawer(IMapDrawer mDrawer) {
            this.mapDrawer = mDrawer;
            return this;
        }

        public void setMap(AMap aMap) {
            map = aMap;
        }

        public void setMapCallback(IMapOperatorCallback mMapCallback) {
            this.mapCallback = mMapCallback;
        }

        public Builder setMapCamera(IMapCamera mMapCamera) {
            this.mapCamera = mMapCamera;
            return this;
        }

        public void setMapSetting(IMapSetting mMapSetting) {
            this.mapSetting = mMapSetting;
        }

        public Builder setMapTool(IMapTool mMapTool) {
            this.mapTool = mMapTool;
            return this;
        }
    }

    // 标准地图监听接口
    public interface MapCallBackListener extends
            AMap.OnMarkerClickListener,
            AMap.OnInfoWindowClickListener,
            AMap.InfoWindowAdapter,
            AMap.OnMapClickListener,
            AMap.OnMapLoadedListener,
            AMap.OnCameraChangeListener,
            LocationSource,
            AMap.OnMarkerDragListener {
    }
}
