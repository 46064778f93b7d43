package com.autonavi.gxdtaojin.function.offlinemap.datastruct;

/**
 * 所有城市的抽象. 同时实现了下载的监听和下载的控制.
 */
public class City extends CityObjBase {
}
