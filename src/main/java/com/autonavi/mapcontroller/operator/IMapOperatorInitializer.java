package com.autonavi.mapcontroller.operator;

import com.amap.api.maps.AMap;

/**
 * @describe 用于抽取 IMapDrawer 和 IMapTool 相似代理方法
 */
public interface IMapOperatorInitializer {

    /**
     * In MapOperatorInitializer subclasses this is null until setMap is called.
     */
    AMap getMap();

    void setMap(AMap map);

}
