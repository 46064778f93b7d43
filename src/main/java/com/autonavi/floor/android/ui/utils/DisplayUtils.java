package com.autonavi.floor.android.ui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

public class DisplayUtils {

    /**
     * Holds the last density read from a context. 2.5 is used until dp2Px or px2Dip first reads a
     * real one.
     */
    public static float density = 2.5f;

    private static float roundingOffset = 0.5f;

    /**
     * DP值转像素
     *
     * @param context 程序上下文
     * @param dpvalue dp值
     * @return dp值转像素
     */
    public static int dp2Px(Context context, float dpvalue) {
        if (dpvalue == 0.0f) {
            // dp值为零
            return 0;
        }
        // A null context keeps the stored density, so the result depends on earlier calls.
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Rounds half away from zero: at density 2.5, 3 dp gives 8 px and -3 dp gives -8 px.
        return (int) (dpvalue * density + roundingOffset * (dpvalue >= 0 ? 1 : -1));
    }

    @Nullable
    public static DisplayMetrics getDisplayMetric(Context context) {
        if (context == null || context.getResources() == null) {
            return null;
        }
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenHeight(Context context, int defaultValue) {
        DisplayMetrics metric = getDisplayMetric(context);
        if (metric != null) {
            return metric.heightPixels;
        }
        return defaultValue;
    }

    public static int getScreenWidth(Context context, int defaultValue) {
        DisplayMetrics metric = getDisplayMetric(context);
        if (metric != null) {
            return metric.widthPixels;
        }
        return defaultValue;
    }

    /**
     * px转dip
     *
     * @param ctx 上下文
     * @param pxValue 像素
     * @return dip
     */
    public static int px2Dip(Context ctx, int pxValue) {
        density = ctx.getResources().getDisplayMetrics().density;
        if (density != 0.0f) {
            return (int) (pxValue / density + roundingOffset * (pxValue >= 0 ? 1 : -1));
        }
        // 屏幕密度为零，返回像素的2.5倍
        return (int) (pxValue * 2.5f);
    }

    /**
     * px转Sp
     *
     * @param ctx 上下文
     * @param pxValue 像素
     * @return sp
     */
    public static int px2Sp(Context ctx, int pxValue) {
        float scaledDensity = ctx.getResources().getDisplayMetrics().scaledDensity;
        if (scaledDensity == 0.0f) {
            // 除零错误，直接返回像素值
            return pxValue;
        }
        // Rounds half away from zero: 10 px at scaled density 2 gives 5.5, which truncates to 5.
        return (int) (pxValue / scaledDensity + roundingOffset * (pxValue >= 0 ? 1 : -1));
    }

    /**
     * SP值转像素
     *
     * @param ctx 程序上下文
     * @param spvalue SP值
     * @return SP值转像素
     */
    public static int sp2Px(Context ctx, int spvalue) {
        return (int) (spvalue * ctx.getResources().getDisplayMetrics().scaledDensity + roundingOffset);
    }

}
