/*
 * Holds one home activity banner. bannerType is compared against the two constants below, and
 * punchModelList starts empty so it is not null unless reassigned.
 */
package com.autonavi.gxdtaojin.home.bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityBannerBundle {

    public static final int BANNER_TYPE_TIME_LIMIT = 1;
    public static final int BANNER_TYPE_REGION_PUNCH = 2;

    public String bgUrl; // 活动背景图
    public long expireTime; // 限时活动结束时间
    public int bannerType; // 活动类型：1限时赚，2区域打卡
    public int skipType;
    public String skipTarget;
    public List<RegionPunchModel> punchModelList = new ArrayList<>();
}
