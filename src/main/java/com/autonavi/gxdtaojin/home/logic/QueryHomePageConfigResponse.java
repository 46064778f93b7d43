/*
 * Gson model for the home page configuration reply. The JSON "data" array becomes a list of
 * HomepageItem, one per home module. Each item names its module in functionType and has one member
 * for each possible module payload, keyed by strings such as "task_entry" or
 * "area_explore_banner". Those keys are the same strings HomeChoseHelp.getType switches on, except
 * "time_limit_task", which getType maps to 0. Nested objects missing from the reply stay null, and
 * missing numbers and booleans stay 0 or false.
 */
package com.autonavi.gxdtaojin.home.logic;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryHomePageConfigResponse extends RequestModel {

    /**
     * This list is null when the reply has no "data" key, so iterating it without a check would
     * throw.
     */
    @SerializedName("data")
    public List<HomepageItem> homepageItems;


    public static class HomepageItem {

        // 功能属性
        @SerializedName("function_type")
        public String functionType; // 功能名称，用于上报用 任务入口为task_entry 日常任务为 daily_task 新功能激励为new_poi 道路问卷开关为picture_task 限时和直播玩法个数不定需要list 巡查区域行走不重复为区域id
        @SerializedName("function_name")
        public String functionName; // 对应展示的功能模块名称：任务入口——快速入口 日常任务——限时活动 道路问卷——图片评价 新功能激励——直播赛道和mys的poi任务 限时和直播玩法——激励页面 巡查区域——区域巡查
        @SerializedName("function_label")
        public String functionLabel; // 功能tips标签，前提是命中则展示    道路问卷：道路问卷待完成，mys的poi激励不背景图；限时和直播玩法有活动有背景图 区域巡查没有背景图
        /**
         * labelSkipType and labelTarget together say where a tap on the function label leads.
         * Several nested types below use the same pairing of skip type and target.
         */
        @SerializedName("label_skip_type")
        public int labelSkipType; // 坑位值
        @SerializedName("label_target")
        public String labelTarget; // 跳转路径


        // 快速入口
        @SerializedName("task_entry")
        public List<TaskEntry> taskEntryList;

        // 日常任务
        @SerializedName("daily_task")
        public List<DailyTak> dailyTaskList;

        // 道路问卷
        @SerializedName("picture_task")
        public PictureTask pictureTask;

        // 限时和直播玩法
        @SerializedName("activity_banner")
        public List<ActivityBanner> activityBannerList;

        // 限时赚
        @SerializedName("time_limit_task")
        public TimeLimitTask timeLimitTask;

        // 区域巡查
        @SerializedName("area_explore_banner")
        public AreaExplore areaExplore;

        // 新功能激励
        @SerializedName("new_poi")
        public NewPoiExcitation newPoiExcitation;

    }

    // 快速入口
    public static class TaskEntry {
        @SerializedName("icon")
        public String icon; // 图标
        @SerializedName("name")
        public String name; // 名称
        @SerializedName("skip_type")
        public int skipType; // 命中坑位
        /**
         * target may be null when the reply omits it, so navigation code must handle a missing
         * path. In that case skipType reads 0.
         */
        @SerializedName("target")
        @Nullable
        public String target; // 跳转路径
    }

    // 日常任务
    public static class DailyTak {
        @SerializedName("icon")
        public String icon; // 图标
        @SerializedName("name")
        public String name; // 名称
        @SerializedName("button")
        public String buttonName; // 按钮名称
        @SerializedName("skip_type")
        public int skipType; // 命中坑位
        @SerializedName("target")
        @Nullable
        public String target; // 跳转路径
    }

    // 道路问卷
    public static class PictureTask {
        /**
         * PictureTask has two separate tap targets, the upload button and the rating arrow, and
         * each has its own skip type and target.
         */
        @SerializedName("button")
        public String button; // 立即上传
        @SerializedName("button_skip_type")
        public int buttonSkipType;
        @SerializedName("button_target")
        public String buttonSkipTarget;
        @SerializedName("arrow")
        public String arrow; // 看看评分
        @SerializedName("arrow_skip_type")
        public int arrowSkipType;
        @SerializedName("arrow_target")
        public String arrowSkipTarget;
    }

    // 限时和直播玩法
    public static class ActivityBanner {
        /**
         * bannerType values 1 and 2 line up with ActivityBannerBundle.BANNER_TYPE_TIME_LIMIT and
         * BANNER_TYPE_REGION_PUNCH.
         */
        @SerializedName("banner_type")
        public int bannerType; // 活动类型，1限时活动，2区域打卡，走分类
        @SerializedName("bg_url")
        @Nullable
        public String bgUrl; // 活动背景图
        @SerializedName("expire_time")
        public long expireTime; // 限时活动倒计时，单位为毫秒，走分类
        /**
         * An absent status_list leaves this field null rather than empty.
         */
        @SerializedName("status_list")
        @Nullable
        public List<RegionPunchStatus> regionPunchStatusList; // 区域打卡列表，需要list
        @SerializedName("skip_type")
        public int skipType; // 命中坑位号，走分类
        @SerializedName("target")
        @Nullable
        public String target; // 跳转路径，走分类
    }

    // 区域打卡
    public static class RegionPunchStatus {
        @SerializedName("status")
        public int statusType; // 区域匹配状态，1可打卡，2已待打卡，需要分类
        @SerializedName("task_name")
        public String taskName; // 任务名称，需要分类
        @SerializedName("tips")
        public String tips; // 插旗显示&&打卡days，需要分类
        /**
         * This is an int count of days from checked_in_days, and it is 0 when the key is missing.
         */
        @SerializedName("checked_in_days")
        public int continuePunchDay; // 连续打卡days，需要分类
    }

    // 限时赚
    public static class TimeLimitTask {
        /**
         * Stays 0 when expire_time is missing.
         */
        @SerializedName("expire_time")
        public long expireTime; // 限时赚到期时间
    }

    // 区域巡查
    public static class AreaExplore {
        @SerializedName("area_id")
        public String areaId; // 巡查区域id,可用于上报
        @SerializedName("area_name")
        public String areaName; // 巡查区域名称
        @SerializedName("area_pic")
        public String imgUrl; // 巡查区域图
        @SerializedName("tips")
        public String tips; // 提示语
        /**
         * A missing is_unlock reads as false.
         */
        @SerializedName("is_unlock")
        public boolean isUnlock; // 是否解锁
        @SerializedName("skip_type")
        public int skipType; // 命中坑位
        @SerializedName("target")
        @Nullable
        public String target; // 跳转路径
        /**
         * May be null when the server sends no custom button label.
         */
        @SerializedName("button_text")
        @Nullable
        public String buttonText; // 按钮文案
    }

    // 新poi激励
    public static class NewPoiExcitation {
        @SerializedName("label")
        public String label; // tips标签
        /**
         * The fields ending in Html hold markup, as their field comments say, so showing them as
         * plain text would display the tags.
         */
        @SerializedName("first_title")
        public String firstTitleHtml; // 标题一html文本
        @SerializedName("reward_ratio")
        public int rewardRatio; // 任务加码
        @SerializedName("reward_rank")
        public String rewardRankHtml; // 激励排名行html文本
        @SerializedName("incomes")
        public String incomesHtml; // 当前累计收益行拼接html文本
        /**
         * TaskGuideItemList and mockBlackList are null, not empty, when their keys are absent.
         */
        @SerializedName("task_guide")
        public List<TaskGuideItem> TaskGuideItemList; // 任务指引列表
        @SerializedName("mock_black_list")
        public List<String> mockBlackList; // mock功能上报url的关键字黑名单
    }

    // 任务指引新
    public static class TaskGuideItem {
        @SerializedName("title")
        public String title; // 一级标题
        @SerializedName("success")
        public boolean success; // 是否已完成
        @SerializedName("label")
        public String labelHtml; // 标签文案
        @SerializedName("button_title")
        public String buttonTitle; // 指引按钮文案
        @SerializedName("button_subtitle")
        public String buttonSubtitle; // 指引二级标题
        /**
         * This type is an int, unlike HomepageItem.functionType, which is a string.
         */
        @SerializedName("type")
        public int type; // 跳转类型
    }

}
