package com.autonavi.gxdtaojin.home.bundle;

/**
 * 首页列表bundle
 */
public class QuestionRewardBundle {

    /**
     * The button and the right arrow each carry their own skip type and target.
     */
    public String buttonName; // 按钮名称
    public int skipTypeButton; // 按钮跳转类型
    public String skipTargetButton; // 按钮跳转路径
    public String rightArrowName; // 文案
    public int skipTypeRightArrow; // 右箭头跳转类型
    public String skipTargetRightArrow; // 右箭头跳转路径
}
