/*
 * Holds one home-list module in a single flat bundle, and type picks its row view through
 * HomeChoseHelp.getType. The lists start empty, while the single nested bundles stay null until
 * assigned, so readers must check those for null.
 */
package com.autonavi.gxdtaojin.home.bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表bundle
 */
public class HomeChoseInfo {

    public String title; // 标题
    /**
     * Defaults to an empty string so getType returns 0 rather than throwing on a null switch.
     */
    public String type = ""; // 模块类型，决定列表项的展示样式

    // 快速入口
    public List<EntryBundle> entryBundleList = new ArrayList<>();

    public String noticeTips; // 跑马灯
    public String skipTargetNoticeTips; // 跑马灯跳转路径
    public int skipTypeNoticeTips; // 跑马灯跳转类型

    // 限时活动日常任务
    public List<DailyTaskItemBundle> dailyTaskItemBundleList = new ArrayList<>();

    // 图片好评
    public QuestionRewardBundle questionRewardBundle;

    // 活动横幅
    public List<ActivityBannerBundle> activityBannerBundleList = new ArrayList<>();

    // 限时赚
    public TimeLimitTaskBundle timeLimitTaskBundle;

    // 区域巡查
    public AreaExploreBundle areaExploreBundle;

    // 新poi激励
    public NewPoiExcitationBundle newPoiExcitationBundle;

}
