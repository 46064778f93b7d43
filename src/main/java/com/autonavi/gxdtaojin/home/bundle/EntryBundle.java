package com.autonavi.gxdtaojin.home.bundle;

/**
 * One quick entry icon. skipType and skipTarget together decide where a tap leads.
 */
public class EntryBundle {

    public String imgUrl; // 图标

    public String entryName; // 名称

    public int skipType; // 命中坑位

    public String skipTarget; // 跳转路径
}
