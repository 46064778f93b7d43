package com.autonavi.gxdtaojin.home.bundle;

public class BusinessConfigBundle {

    /**
     * 没有活动
     * 有2总状态，1有活动，0没有 主要决定是否显示活动图标
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ING = 1;

    /**
     * Holds STATUS_NONE or STATUS_ING, the same 0/1 values as the server status field.
     */
    public int status; // 活动状态
    public String imgUrl; // 活动图标 实时


    public int skipType; // 跳转类型 实时

    public String skipTarget; // 跳转路径 实时

}
