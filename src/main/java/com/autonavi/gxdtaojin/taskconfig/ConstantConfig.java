/*
 * Collects, as public string constants, the names used for a task id and for a position's name,
 * address, longitude and latitude.
 */
package com.autonavi.gxdtaojin.taskconfig;

/*
* 常量在这里定义
* */
public class ConstantConfig {
    public final static String Position_Name = "position_name";
    public final static String Position_Address = "position_address";
    public final static String Position_Longitude = "position_longitude";
    public final static String Position_Latitude = "position_latitude";
    public final static String Task_ID = "task_id";
}
