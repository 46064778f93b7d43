/*
 * One price-increase task row. status takes one of the three constants below, and skipType with
 * skipTarget describe the jump.
 */
package com.autonavi.gxdtaojin.function.areaexplore.bundle;

public class IncreasePriceTaskBundle {

    public static final int TASK_STATUS_TODO = 0; //未完成
    public static final int TASK_STATUS_GET_REWARD = 1; //已完成,待领取
    public static final int TASK_STATUS_DONE = 2; //已完成

    public String rewardTag;
    public String subTitle;
    public String title;
    public String tagUrl;
    public String skipTarget;
    public int skipType;
    public int status;
    public String taskId;

}
