/*
 * Reports whether the app was built debuggable by testing FLAG_DEBUGGABLE in the application info;
 * a null context or null info yields false.
 */
package com.cyrivik.procamrealib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

public final class AppUtils {
    /**
     * 判断当前app是否是debug模式
     */
    public static boolean isDebug(@Nullable Context context) {
        return context != null && context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
