/*
 * Binds the non-Wi-Fi upload reminder to BaseRemindStringOperator with "checkpoi",
 * "wifi_flow_remind" and true.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import android.content.Context;

/**
 * 使用非 Wi-Fi 网络上传前提醒
 */
public class WifiFlowRemindOperator extends BaseRemindStringOperator {

    public WifiFlowRemindOperator(Context context) {
        super(context, "checkpoi", "wifi_flow_remind", true);
    }
}
