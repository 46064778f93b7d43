package com.autonavi.gxdtaojin.data;

/**
 * 室内doc数据的字段
 * 
 */
public interface IndoorDataInterface {

    /**
     * 室内图poi未打标
     */
    public static final int INDOOR_POI_UNMARKED = 0;

    /**
     * 室内图poi已打标
     */
    public static final int INDOOR_POI_MARKED = 1;

    /**
     * 室内poi信息类型：门牌
     */
    public static final String INDOOR_INFO_TYPE_DOOR = "name";

    /**
     * 室内poi信息类型：地址
     */
    public static final String INDOOR_INFO_TYPE_ADDR = "addr";

    /**
     * 室内poi信息类型：电话
     */
    public static final String INDOOR_INFO_TYPE_PHONE = "phone";

}
