package com.autonavi.gxdtaojin.function.record.utils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants of the record pages.
 */
public class CPRecordConstants {
    /** 质量等级，0：未评级，1：质量合格，2：质量打折，3：质量不合格，4：质量奖励 */
    @IntDef({0, 1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskQuality {
    }
}
