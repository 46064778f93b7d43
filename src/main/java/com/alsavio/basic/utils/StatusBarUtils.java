/*
 * Static helpers that change an Activity window's status bar (its colour, icon-style flags,
 * translucency and full-screen layout) and report its height. The height is read from the
 * platform's status_bar_height dimension with a 24dp fallback. For AppCompatActivity instances it
 * is cached in a static map, and a lifecycle observer removes the entry on ON_DESTROY. On MIUI,
 * setStatusBarColor and setTransparentFullscreen first toggle a vendor dark-mode flag by
 * reflection, then change the standard window flags.
 */
package com.alsavio.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.RomUtils;

public class StatusBarUtils {
    // 按 Activity 缓存状态栏高度，Activity 销毁时移除
    public static Map<AppCompatActivity, Integer> statusBarHeightCache = new HashMap<>();

    /**
     * Exposes the same mutable static map, so callers can change what getStatusBarHeight returns.
     */
    public static Map<AppCompatActivity, Integer> getStatusBarHeightCache() {
        return statusBarHeightCache;
    }

    public static void applyStatusBarColor(Activity activity, int statusBarColor,Boolean isLight) {
        activity.getWindow().setStatusBarColor(statusBarColor);
        // isLight is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed.
        int flags = isLight?0x2000:0;
        // Replaces every earlier system UI visibility flag rather than adding to them.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates: 24dp at density 2.75 gives 66px, and 10dp at density 1.33 gives 13
        // rather than 13.3.
        return (int) (dp * density);
    }

    public static int getStatusBarHeight(final @NonNull Activity activity){
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            Integer statusBarHeight = statusBarHeightCache.get(activity);
            // A missing or 0 entry counts as not cached, so the height is recomputed and stored
            // again.
            if (statusBarHeight == null || statusBarHeight == 0) {
                statusBarHeight =  getStatusBarHeightRes(activity);
                statusBarHeightCache.put(appCompatActivity, statusBarHeight);
                // The observer drops this activity's entry at ON_DESTROY, so the static map stops
                // holding the destroyed activity.
                appCompatActivity.getLifecycle().addObserver(new LifecycleObserver(appCompatActivity));
            }
            return statusBarHeight;
        }else  {
            // Non-AppCompat activities are read from resources on every call and never cached.
            return getStatusBarHeightRes(activity);
        }
    }

    public static int getStatusBarHeightRes(Activity activity) {
        // -1 marks "not found" until the resource lookup succeeds.
        int statusBarHeight = -1;
        int statusBarHeightId = activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which leaves -1.
        if (statusBarHeightId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarHeightId);
        }
        // 如果计算结果无效，使用默认值
        if (statusBarHeight == -1 || statusBarHeight==0) {
            statusBarHeight = dpToPx(activity, 24); // 使用24dp作为默认值
        }
        return statusBarHeight;
    }





    /**
     * Holds a strong reference to the activity until ON_DESTROY fires.
     */
    public static class LifecycleObserver implements androidx.lifecycle.LifecycleObserver {
        public AppCompatActivity activity;

        public LifecycleObserver(AppCompatActivity activity) {
            this.activity = activity;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // Removal is keyed by the activity instance, the same key getStatusBarHeight used in
            // put.
            StatusBarUtils.getStatusBarHeightCache().remove(activity);
        }
    }

    /**
     * Unlike setStatusBarColor, this leaves the light-status-bar flag and MIUI dark mode
     * untouched, so the icon style stays as it was.
     */
    public static void setStatusBarBackground(@NonNull Activity activity) {
        Window window = activity.getWindow();
        // 清除透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 添加状态栏背景颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏背景颜色为白色
        window.setStatusBarColor(Color.WHITE);
    }

    public static void setTransparentStatusBar(@NonNull Activity activity) {
        // Goes through setStatusBarColor, so it also adds the light-status-bar flag and, on MIUI,
        // turns vendor dark mode on.
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int statusBarColor){
        // The MIUI flag is set first; if reflection fails, the exception is printed and the
        // standard steps below still run.
        if(RomUtils.isMiui()){
            setMiuiDarkMode(activity,true);
        }
        Window window = activity.getWindow();
        // 清除透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 添加状态栏背景颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 添加浅色状态栏标志（深色文字）
        int flags = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // ORs into the current flags, so layout flags set earlier, such as LAYOUT_FULLSCREEN, are
        // kept.
        window.getDecorView().setSystemUiVisibility(flags);
        // 设置状态栏颜色
        window.setStatusBarColor(statusBarColor);
    }

    /**
     * Looks up the MIUI LayoutParams class and its EXTRA_FLAG_STATUS_BAR_DARK_MODE constant by
     * reflection, then calls the window's setExtraFlags with that constant.
     */
    public static void setMiuiDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        Class<?> clazz = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // The flag is always the second argument; darkMode only decides whether the first
            // argument is the flag or 0.
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Where the class or method does not exist, the lookup throws; the exception is
            // printed and the window is left unchanged.
            e.printStackTrace();
        }
    }

    public static void addTranslucentFlag(Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // ORed into the existing window flags, so flags already set stay set.
        params.flags |= 0x04000000;//透明状态栏
        window.setAttributes(params);
    }

    public static void setTransparentFullscreen(@NonNull Activity activity) {
        // On MIUI, vendor dark mode is turned off and the translucent flag is added before the
        // standard steps below.
        if(RomUtils.isMiui()){
            setMiuiDarkMode(activity,false);
            addTranslucentFlag(activity);
        }

        // The setSystemUiVisibility call below replaces all earlier flags, including a
        // light-status-bar flag left by setStatusBarColor, so it must run before the masked
        // update that follows.
        Window window = activity.getWindow();

        // 清除透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 添加系统UI可见性标志，使内容延伸到状态栏区域
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        // 添加状态栏背景颜色标志
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 清除浅色状态栏标志
        int flags = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Clears only the light-status-bar bit and keeps the LAYOUT_STABLE and LAYOUT_FULLSCREEN
        // flags set just above, so content still extends under the status bar.
        window.getDecorView().setSystemUiVisibility(flags);

        // 设置状态栏背景颜色为透明
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
