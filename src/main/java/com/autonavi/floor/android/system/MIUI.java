package com.autonavi.floor.android.system;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断系统是否为 MIUI：MIUI 在系统属性 ro.miui.ui.version.name 中写有版本名。
 */
public class MIUI {

    private static Boolean isMiui;

    public static boolean isMIUI() {
        if (isMiui == null) {
            isMiui = !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
        }
        return isMiui;
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is reached by reflection; any failure
     * reads as an empty value.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
