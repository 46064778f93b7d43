package com.autonavi.gxdtaojin.home.bundle;

/**
 * One row of the daily task module. skipType and skipTarget together select the tap destination.
 */
public class DailyTaskItemBundle {
    public String imgUrl; // 图标
    public String taskName; // 名称
    public String btnName; // 按钮名称
    public int skipType; // 命中坑位
    public String skipTarget; // 跳转路径
}
