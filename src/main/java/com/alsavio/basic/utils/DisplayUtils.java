package com.alsavio.basic.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.alsavio.basic.App;

public class DisplayUtils {

    /**
     * Shared field that px2Dip and dp2Px(Context, float) overwrite with the current display
     * density; 2.5 is only the starting value.
     */
    public static float density = 2.5f;
    // 0.5f是四舍五入，0是直接舍去小数点 ，-0.5f是五舍六入,如 -1.2为-1,-1.5:-1
    private static float roundingOffset = 0.5f;

    /**
     * The offset's sign follows dpI, so rounding is half away from zero: at density 1.5, 3 dp
     * gives 4.5 + 0.5 = 5 px and -3 dp gives -5 px.
     */
    public static int dip2Px(Context context, int dpI) {
        return (int) (dpI * context.getResources().getDisplayMetrics().density
                + roundingOffset * (dpI >= 0 ? 1 : -1));
    }

    /**
     * 支持更精细化 dp
     *
     * @param dp dp 值，当 dp 为 0 是返回 0
     * @return 取四舍五入后的 px 数值
     */
    public static int dp2Px(float dp) {
        // Float overload; an int argument such as dp2Px(3) resolves to dp2Px(int) instead.
        return dp2Px(App.getAppContext(), dp);
    }

    /**
     * Falls back to the application context when the context or its Resources is null.
     */
    @Nullable
    private static DisplayMetrics getDisplayMetrics(@Nullable Context context) {
        if (context == null || context.getResources() == null) {
            return App.getAppContext().getResources().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 获取屏幕高度
     *
     * @param defVal 取不到 DisplayMetrics 时的默认返回值
     * @return 当前屏幕的高度 px
     */
    public static int getScreenHeight(Context context, int defVal) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm != null ? dm.heightPixels : defVal;
    }

    /**
     * @param defVal 取不到 DisplayMetrics 时的默认返回值
     * @return 当前屏幕的宽度 px
     */
    public static int getScreenWidth(int defVal) {
        return getScreenWidth(App.getAppContext(), defVal);
    }

    /**
     * @param pxI 像素(px)
     * @return int 当前分辨率下对应于pxi(px)的 dp 像素(el)
     */
    public static int px2Dip(Context context, int pxI) {
        // Also updates the shared density field as a side effect.
        density = context.getResources().getDisplayMetrics().density;
        if (density != 0)
            return (int) (pxI / density + roundingOffset * (pxI >= 0 ? 1 : -1));
        else {
            return (int) (pxI * 2.5f);
        }
    }

    /**
     * 把Px像素单位转化为dp单位
     */
    public static int px2Dp(Context context, int pxI) {
        float sdensity = context.getResources().getDisplayMetrics().density;
        if (sdensity == 0) {
            return pxI;
        } else {
            return (int) (pxI / sdensity + (pxI >= 0 ? 1 : -1) * 0.5);
        }
    }

    /**
     * 手机像素px转sp单位
     */
    public static int px2Sp(Context context, int pxI) {
        // Unlike the dp conversions, the offset is always +0.5: at scaledDensity 2, 3 px gives 1.5
        // + 0.5 = 2 sp, but -3 px gives -1 sp.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        if (scaledDensity == 0) {
            return pxI;
        }
        return (int) (pxI / scaledDensity + roundingOffset);
    }

    /**
     * Sp单位转像素px
     */
    public static int sp2Px(Context context, int spP) {
        return (int) (spP * context.getResources().getDisplayMetrics().scaledDensity + roundingOffset);
    }

    /**
     * @param dp dp 值，当 dp 为 0 是返回 0
     * @return 取四舍五入后的 px 数值
     */
    public static int dp2Px(@Nullable Context context, float dp) {
        // Zero returns before any Context access, so 0 dp works even without an application
        // context.
        if (dp == 0) {
            return 0;
        }
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
        } else {
            density = App.getAppContext().getResources().getDisplayMetrics().density;
        }
        // Example: 1.3 dp at density 2.75 is 3.575 + 0.5 = 4.075, truncated to 4 px.
        return (int) (dp * density + roundingOffset * (dp >= 0 ? 1 : -1));
    }

    /**
     * @param defVal 取不到 DisplayMetrics 时的默认返回值
     * @return 当前屏幕的宽度 px
     */
    public static int getScreenWidth(@Nullable Context context, int defVal) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm != null ? dm.widthPixels : defVal;
    }

    /**
     * @param dp dp 值
     * @return 转换后的 px 数值
     */
    public static int dp2Px(int dp) {
        return dp2Px(App.getAppContext(), dp);
    }

    /**
     * @param dp dp 值
     * @return 转换后的 px 数值，上下文为空时原样返回 dp
     */
    public static int dp2Px(@Nullable Context context, int dp) {
        // A null context returns dp unchanged rather than a px value, with no application-context
        // fallback.
        if (context == null) {
            return dp;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The cast truncates with no rounding offset: 3 dp at density 1.5 gives 4 px here, while
        // dip2Px gives 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

}
