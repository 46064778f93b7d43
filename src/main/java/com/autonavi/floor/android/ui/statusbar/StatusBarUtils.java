/*
 * Styles the status bar of an activity and reports its height. The height is read from the system
 * dimension, with 24dp as fallback, and for AppCompatActivity it is cached in a static map. A
 * lifecycle observer registered on each cache miss removes that activity's entry on destroy. The
 * three styling methods set window flags and the status bar color; on MIUI they also toggle a
 * vendor dark-mode flag by reflection before the standard calls.
 */
package com.autonavi.floor.android.ui.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.autonavi.floor.android.log.KxLog;
import com.autonavi.floor.android.system.MIUI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class StatusBarUtils {

  /**
   * 用 Map 缓存是为了避免多次计算状态栏的高度，减少开销，提高效率
   * <p>
   * key = activity
   * value = activity 的状态栏高度
   */
  private static Map<AppCompatActivity, Integer> activityHeights = new HashMap<>();

  /**
   * Returns the live cache, not a copy, so changes made through it affect later lookups.
   */
  public static Map getActivityHeights() {
    return activityHeights;
  }

  /**
   * dp 转 px
   */
  private static int dpToPx(Context context, float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    float px = dp * scale;
    // The cast truncates: 24dp at density 2.75 gives 66.0, so 66px.
    return (int) px;
  }

  /**
   * 算出状态栏的高度
   */
  private static int resolveStatusBarHeight(Activity activity) {
    Integer resolvedValue = null;
    // getIdentifier returns 0 when the dimension does not exist, which leaves resolvedValue null.
    int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      resolvedValue = activity.getResources().getDimensionPixelSize(resourceId);
    }

    // A missing or zero-sized dimension falls back to 24dp.
    if (resolvedValue != null && resolvedValue != 0) {
      return resolvedValue;
    } else {
      return dpToPx(activity, 24);
    }
  }

  /**
   * 设置小米系统的状态栏夜间模式
   */
  private static void setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
    Class<? extends Window> clazz = activity.getWindow().getClass();
    try {
      // The class, field or method may not exist on the device; any exception is printed and
      // ignored, so the call then changes nothing.
      Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
      int darkModeFlag = field.getInt(layoutParams);
      Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
      // darkmode decides whether the flag or 0 goes first; the flag itself is always passed
      // second.
      extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void setMiuiTransparentFlag(Activity activity) {
    Window window = activity.getWindow();
    WindowManager.LayoutParams localLayoutParams = window.getAttributes();
    // The flag is OR-ed into the existing attributes, keeping other flags, and takes effect only
    // when written back below.
    localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  //切换透明状态栏
    window.setAttributes(localLayoutParams);
  }

  /**
   * 监听生命周期，退出时移除 <activity, height> 缓存
   */
  public static class LifecycleObserver implements androidx.lifecycle.LifecycleObserver {

    /**
     * Holds a strong reference to the activity until it is destroyed.
     */
    public AppCompatActivity activity;

    public LifecycleObserver(AppCompatActivity activity) {
      this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
      // Dropping the entry keeps the static map from holding destroyed activities.
      activityHeights.remove(activity);
      KxLog.i("StatusBarUtils", "把" + activity + "从缓存中移除");
    }

  }

  /**
   * 获得状态栏的高度
   *
   * @param activity activity, 如果是 AppCompatActivity,则会启动缓存机制，提升性能
   * @return 状态栏高度
   */
  public static int getStatusBarHeight(@NonNull Activity activity) {
    if (!(activity instanceof AppCompatActivity)) {
      // Other activities are not cached and their height is recomputed on every call.
      return resolveStatusBarHeight(activity);
    }
    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;

    Integer value = activityHeights.get(activity);
    // A cached 0 counts as missing. The observer is added only on a miss, so a cached activity
    // does not gain extra observers.
    if (value == null || value == 0) {
      value = resolveStatusBarHeight(activity);
      activityHeights.put(appCompatActivity, value);
      appCompatActivity.getLifecycle().addObserver(new LifecycleObserver(appCompatActivity));
      KxLog.i("StatusBarUtils", "把 <" + activity + ", " + value + "> 加入到缓存");
    }
    return value;
  }

  /**
   * 设置沉浸式状态栏，状态栏的图标字体颜色都是白色的，还有透明度
   * <p>
   * 必须配合 View.setPadding(0, StatusBarUtils.getStatusBarHeight(Context), 0, 0) 使用
   */
  public static void setTranslucentStatusBar(@NonNull Activity activity) {

    if (MIUI.isMIUI()) {
      setMiuiStatusBarDarkMode(activity, false);
      setMiuiTransparentFlag(activity);
    }

    Window window = activity.getWindow();
    // On MIUI this clears the translucent flag set just above, so the final look comes from the
    // layout flags and the transparent color below.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why callers must pad
    // their top view by the status bar height.
    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    // This replaces the previous visibility flags rather than adding to them.
    window.getDecorView().setSystemUiVisibility(option);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    int visibility = window.getDecorView().getSystemUiVisibility();
    // Clearing the light flag keeps the icons and text white.
    visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    window.getDecorView().setSystemUiVisibility(visibility);
    window.setStatusBarColor(Color.TRANSPARENT);
  }

  /**
   * 设置白色状态栏，没有透明度
   */
  public static void setDarkStatusBar(@NonNull Activity activity) {
    // Below API 23 this does nothing. The light-status-bar flag is left as it was, so icon color
    // is not changed here.
    if (Build.VERSION.SDK_INT >= 23) {
      Window window = activity.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.WHITE);
    }
  }

  /**
   * 设置透明状态栏，状态栏的图标字体颜色都是黑色的
   */
  public static void setLightStatusBar(@NonNull Activity activity) {
    if (MIUI.isMIUI()) {
      setMiuiStatusBarDarkMode(activity, true);
    }

    if (Build.VERSION.SDK_INT >= 23) {
      Window window = activity.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      int visibility = window.getDecorView().getSystemUiVisibility();
      // The light flag makes icons dark; it is OR-ed in so other visibility flags survive.
      visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      window.getDecorView().setSystemUiVisibility(visibility);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }

}
