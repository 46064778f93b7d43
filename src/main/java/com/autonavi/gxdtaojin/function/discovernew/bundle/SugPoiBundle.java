/*
 * Holds the name and address of a POI found by the bottom search.
 */
package com.autonavi.gxdtaojin.function.discovernew.bundle;

//在页面底部搜索到的poi对象封装
public class SugPoiBundle {

    public String poiName;
    public String poiAddress;

}
