/*
 * Reports whether the app is debuggable by testing FLAG_DEBUGGABLE in the context's application
 * info; a null context yields false instead of throwing.
 */
package com.alsavio.basic.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import com.alsavio.basic.App;

public final class AppUtils {
    public static boolean isDebug() {
        return isDebug(App.getAppContext());
    }

    public static boolean isDebug(@Nullable Context ctx) {
        return ctx != null && ctx.getApplicationInfo() != null
                && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
