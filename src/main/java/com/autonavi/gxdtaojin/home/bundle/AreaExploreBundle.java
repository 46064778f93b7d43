package com.autonavi.gxdtaojin.home.bundle;

/**
 * Fields shown by the area explore card. skipType and skipTarget together decide where a tap
 * leads.
 */
public class AreaExploreBundle {
    public String areaId; // 巡查区域id
    public String areaName; // 巡查区域名称
    public String areaImageUrl; // 巡查区域图
    public String tips; // 提示语
    public boolean isUnlock; // 是否解锁
    public int skipType; // 命中坑位
    public String skipTarget; // 跳转路径
    public String exploreBtnName; // 重新巡查 或者 即将解锁 自定义
    public String maxRatioText; // 最高涨幅 (新人卡片)
    public String maxRatioLabel; // 最高涨幅说明 (新人卡片)

    public String getMaxRatioText() {
        return maxRatioText;
    }

    public String getMaxRatioLabel() {
        return maxRatioLabel;
    }
}
