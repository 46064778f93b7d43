/*
 * Groups a city name, its new POI list and a task count; for example, a count of 12 gives
 * 当前城市预估有12个任务.
 */
package com.autonavi.gxdtaojin.function.discovernew.bundle;

import java.util.List;

public class PoiListInfoBundle {

    public List<NewPoiBundle> newPoiBundleList;
    public int totalPoiNum;
    public String cityName;

    public String getTotalPoiNumString(){
        return "当前城市预估有" + totalPoiNum + "个任务";
    }

}
