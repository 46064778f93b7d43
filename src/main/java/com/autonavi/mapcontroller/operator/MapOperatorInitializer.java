/*
 * Shared holder for map operators. It keeps the map context and business context given at
 * construction, which have no setters. It also holds the AMap, which stays null until setMap and
 * is public so subclasses read it directly.
 */
package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.AMap;
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;
import com.autonavi.mapcontroller.view.IBizContext;

public class MapOperatorInitializer<T extends IMapAssemblerContext> implements IMapOperatorInitializer {

    public AMap mMap;

    private IBizContext bizContext;
    private T mapContext;

    public MapOperatorInitializer(T mapContext, IBizContext bizContext) {
        this.mapContext = mapContext;
        this.bizContext = bizContext;
    }

    public IBizContext getBizContext() {
        return bizContext;
    }

    @Override
    public AMap getMap() {
        return mMap;
    }

    public T getMapContext() {
        return mapContext;
    }

    @Override
    public void setMap(AMap map) {
        this.mMap = map;
    }
}
