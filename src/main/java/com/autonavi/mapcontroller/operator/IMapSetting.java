package com.autonavi.mapcontroller.operator;

/**
 * @describe 地图设置接口
 */
public interface IMapSetting extends IMapOperatorInitializer{

    /**
     * 地图的日夜模式
     *
     * @param mapMode 地图模式
     */
    void setMapMode(int mapMode);

    void setPersonalizeRender(PersonalizeRender personalizeRender);

}
