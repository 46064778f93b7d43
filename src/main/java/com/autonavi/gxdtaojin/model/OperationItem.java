/*
 * Plain holder for one announcement entry; it has no behaviour.
 */
package com.autonavi.gxdtaojin.model;

/**
 * 活动公告的一条：标题、内容、奖励（可为空）和时间
 */
public class OperationItem {

    public String title;

    public String content;

    public String reward;

    public String time;
}
