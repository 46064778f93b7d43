package unnamed;

import java.util.List;

/**
 * 首页配置的一项（home_page/config 的 data 元素）。type 决定其中哪一项有值：
 * task_entry 填 entries，daily_task 填 dailyTasks，picture_task 填 reward，activity_banner 填 banners。
 */
public class HomeInfo {
    public String type;
    public String title;
    // 标签（跑马灯）及其跳转
    public String notice;
    public int skipType;
    public String skipParam;
    public List<PoiRecord> entries;
    public List<DailyTask> dailyTasks;
    public RewardInfo reward;
    public List<BannerInfo> banners;
}
