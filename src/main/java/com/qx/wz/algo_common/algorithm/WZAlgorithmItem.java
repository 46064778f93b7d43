/*
 * Settings for one algorithm; valid() requires a non-null context and a non-negative code, so with
 * the default code of 5 only the context must be set.
 */
package com.qx.wz.algo_common.algorithm;

import android.content.Context;

public class WZAlgorithmItem {//策略
    public Context context;
    public int code = 5;//策略id
    public long diffTime = 200;//回叫间隔
    public String name;//策略名称
    public int inertialType = 0;//打开内模块
    public int availableRatesMask = 0;//可用的权限
    public int availableSensorsMask = 0;//可用的传感器
    public boolean debug;//debug模式

    public boolean valid() {
        return context != null &&
                code >= 0;
    }
}
