/*
 * Holds one region's check-in record (name, status code, date and streak length) and formats the
 * streak as display text.
 */
package com.autonavi.gxdtaojin.home.bundle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 区域打卡数据模型
 */
public class RegionPunchModel {

    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.FIELD)
    public @interface StatusType {}

    /**
     * Status codes for the status field; the field is a plain int, so nothing here stops it
     * holding another value.
     */
    public static final int STATUS_NOT_STARTED = 1;
    public static final int STATUS_IN_PROGRESS = 2;
    public static final int STATUS_MISSED = 3;
    public static final int STATUS_PARTIAL = 4;
    public static final int STATUS_COMPLETED = 5;

    /** 区域名称 */
    public String regionName;

    /** 打卡状态 */
    public int status;

    /** 打卡日期 */
    public String punchDate;

    /** 连续打卡天数 */
    public int consecutiveDays;

    /**
     * 获取连续打卡文案展示
     */
    public String getStreakText() {
        // The count is joined in unchanged, so 0 or a negative value appears as written between
        // the fixed prefix and suffix.
        return "已连续打卡" + consecutiveDays + "天";
    }

}
