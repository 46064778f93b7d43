/*
 * A switch stored under key submit_area_road in the checkpoi preference file, and open until the
 * user turns it off.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import android.content.Context;

/**
 * AreaRoad 提交前检查视频清晰度
 */
public class AreaRoadSubmitRemindOperator extends BaseRemindStringOperator {

    public AreaRoadSubmitRemindOperator(Context context) {
        super(context, "checkpoi", "submit_area_road", true);
    }
}
