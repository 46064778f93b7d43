package com.autonavi.gxdtaojin.function.map.main_map_new.base;

/**
 * 所有具备数据处理功能的类，都可以继承该接口。
 */
public interface IDataManager {
}
