/*
 * Binds the indoor submit reminder to BaseRemindStringOperator with "checkpoi",
 * "submit_edit_indoor" and true; the base class does the work.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import android.content.Context;

/**
 * Indoor 提交前检查图片清晰度
 */
public class IndoorSubmitRemindOperator extends BaseRemindStringOperator {

    public IndoorSubmitRemindOperator(Context context) {
        super(context, "checkpoi", "submit_edit_indoor", true);
    }
}
