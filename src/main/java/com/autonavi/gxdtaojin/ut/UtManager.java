/*
 * Wraps the UT analytics default tracker in static calls for page appear and disappear, control
 * clicks, custom events, global, page and next-page properties. A single volatile flag, set by
 * initUtAnalytics, gates every tracker call, so each method silently returns before
 * initialization. Fragment overloads resolve the hosting Activity and drop the call with an error
 * log when the fragment is detached. Convenience overloads build the hit or property map and
 * delegate to the full versions, which then check the flag themselves.
 */
package com.autonavi.gxdtaojin.ut;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

public class UtManager {
    private static final String LOG_TAG = "UtManager";

    /**
     * Written only by initUtAnalytics and never reset to false, so once true it stays true. Being
     * volatile, a write on one thread is seen by reads on other threads without extra locking.
     */
    private volatile static boolean initialized = false;

    /**
     * The tracker is configured before the flag is set, so any thread that reads the flag as true
     * also sees the completed setApplicationInstance call, per volatile happens-before ordering.
     */
    public static void initUtAnalytics(@NonNull Application application, @Nullable IUTApplication callback) {
        UTAnalytics.getInstance().setAppApplicationInstance(application, callback);
        initialized = true;
    }

    // -------------埋点部分 ---------------------------

    public static void pageAppear(@NonNull Fragment fragment, @NonNull String customPageName) {
        // The flag is checked before the activity lookup, so an uninitialized call never logs the
        // detached-fragment error; the Activity overload then checks the flag again.
        if (!initialized) {
            return;
        }
        if (fragment.getActivity() == null) {
            Log.e(LOG_TAG, "fragment.getActivity() 为 null" + fragment);
            return;
        }
        pageAppear(fragment.getActivity(), customPageName);
    }

    public static void pageDisAppear(@NonNull Fragment fragment) {
        if (!initialized) {
            return;
        }
        if (fragment.getActivity() == null) {
            Log.e(LOG_TAG, "fragment.getActivity() 为 null," + fragment);
            return;
        }
        pageDisAppear(fragment.getActivity());
    }

    /**
     * 按钮点击
     *
     * @param pageName   页面名称
     * @param buttonName 控件名称
     */
    public static void sendButtonClickEvent(@NonNull String pageName, @NonNull String buttonName) {
        sendButtonClickEvent(pageName, buttonName, null);
    }


    /**
     * 按钮点击
     *
     * @param pageName   页面名称
     * @param buttonName 控件名称
     * @param spmUrl     可选的spm-url值
     */
    public static void sendButtonClickEvent(@NonNull String pageName, @NonNull String buttonName, @Nullable String spmUrl) {
        if (!initialized) {
            return;
        }
        UTHitBuilders.UTHitBuilder utHitBuilder = new UTHitBuilders.UTControlHitBuilder(pageName, buttonName);
        // TextUtils.isEmpty treats both null and "" as empty, so the two-argument overload, which
        // passes null, sends the click with no spm-url property.
        if (!TextUtils.isEmpty(spmUrl)) {
            utHitBuilder.setProperty("spm-url", spmUrl);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(utHitBuilder.build());
    }


    /**
     * 按钮点击
     *
     * @param pageName   页面名称
     * @param buttonName 控件名称
     * @param properties 事件参数
     */
    public static void sendButtonPropertiesClickEvent(@NonNull String pageName, @NonNull String buttonName, @NonNull Map<String, String> properties) {
        if (!initialized) {
            return;
        }
        UTHitBuilders.UTHitBuilder utHitBuilder = new UTHitBuilders.UTControlHitBuilder(pageName, buttonName);
        // The whole caller map becomes the hit's properties, so any spm-url key must be placed
        // inside it by the caller.
        utHitBuilder.setProperties(properties);
        UTAnalytics.getInstance().getDefaultTracker().send(utHitBuilder.build());
    }

    /**
     * 自定义事件发送
     *
     * @param eventName 事件名称
     * @param eventPage 事件按钮所在的页面（SPM中的SPM-C）
     */

    public static void sendCustomEvent(@NonNull String eventName, @NonNull String eventPage) {
        // Passing null key and value makes the four-argument overload skip the property and send
        // only the event name and page.
        sendCustomEvent(eventName, eventPage, null, null);
    }

    /**
     * 全局设置参数，贯穿整条日志
     *
     * @param aKey   key
     * @param aValue value
     */
    public static void setGlobalProperty(@NonNull String aKey, @NonNull String aValue) {
        if (!initialized) {
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty(aKey, aValue);
    }


    public static void skipPage(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
    }

    /**
     * 更新单个页面属性
     */
    public static void updatePageProperties(@NonNull Activity activity, @NonNull String aKey, @NonNull String aValue) {
        // A one-entry map is built so the single-pair case reuses the map overload and its
        // initialization check.
        Map<String, String> map = new HashMap<String, String>(1);
        map.put(aKey, aValue);
        updatePageProperties(activity, map);
    }


    /**
     * 更新下一个页面的spm-url值，格式不为四段时只记录错误日志
     */
    public static void setSpmJumpButtonId(@NonNull String spmUrlId) {
        if (!initialized) {
            return;
        }
        // split takes a regular expression, so the dot is escaped; for example
        // "amap.b57233770.0.D012" yields four parts and passes the check.
        String[] values = spmUrlId.split("\\.");
        if (values.length != 4) {
            Log.e(LOG_TAG, "setSpmJumpButtonId 格式错误，必须为两位");
        }
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("spm-url", spmUrlId);
        // The property is queued for the next page rather than the current one, so it must be set
        // before the navigation it describes.
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(map);
    }

    /**
     * 更新spm-cnt值
     */
    public static void updateSpmPageId(@NonNull Activity activity, @NonNull String spmCnt) {
        if (!initialized) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("spm-cnt", spmCnt);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, map);
    }

    public static void updateSpmPageId(@NonNull Fragment fragment, @NonNull String pageId) {
        // Unlike pageAppear(Fragment), the detached check comes before the initialization check,
        // so this error can be logged even before initUtAnalytics has run.
        if (fragment.getActivity() == null) {
            Log.e(LOG_TAG, "fragment.getActivity() 为 null," + fragment);
            return;
        }
        updateSpmPageId(fragment.getActivity(), pageId);
    }

    /**
     * 更新多个页面属性或参数
     *
     * @param activity   页面
     * @param properties 参数
     */
    public static void updatePageProperties(@NonNull Activity activity, @NonNull Map<String, String> properties) {
        if (!initialized) {
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, properties);
    }

    /**
     * 页面展示
     *
     * @param activity 页面
     * @param pageName 页面名称
     */
    public static void pageAppear(@NonNull Activity activity, @NonNull String pageName) {
        if (!initialized) {
            return;
        }
        Log.e(LOG_TAG, "activity:" + activity + ",pageAppear:" + pageName);
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, pageName);
    }

    public static void turnOffAutoPageTrack() {
        if (!initialized) {
            return;
        }
        UTAnalytics.getInstance().turnOffAutoPageTrack();
    }

    /**
     * 页面消失
     *
     * @param activity 页面
     */
    public static void pageDisAppear(@NonNull Activity activity) {
        if (!initialized) {
            return;
        }
        Log.e(LOG_TAG, "pageDisAppear" + activity);
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
    }


    /**
     * 自定义事件发送
     *
     * @param eventName 事件名称
     * @param eventPage 事件按钮所在的页面（SPM中的SPM-C）
     * @param aKey      可选的参数键，与aValue均非空时才附加
     * @param aValue    可选的参数值，与aKey均非空时才附加
     */
    public static void sendCustomEvent(@NonNull String eventName, @NonNull String eventPage, @Nullable String aKey, @Nullable String aValue) {
        if (!initialized) {
            return;
        }
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        builder.setEventPage(eventPage);
        // Both key and value must be non-empty; if either is null or "", the event is still sent,
        // just without the extra property.
        if (!TextUtils.isEmpty(aKey) && !TextUtils.isEmpty(aValue)) {
            builder.setProperty(aKey, aValue);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 自定义事件发送
     *
     * @param eventName  事件名称
     * @param eventPage  事件按钮所在的页面（SPM中的SPM-C）
     * @param properties 自定义事件参数
     */
    public static void sendCustomEvent(@NonNull String eventName, @NonNull String eventPage, @NonNull Map<String, String> properties) {
        if (!initialized) {
            return;
        }
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
        builder.setEventPage(eventPage);
        // Unlike the four-argument overload, the map is attached as-is with no emptiness filtering
        // of keys or values.
        builder.setProperties(properties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }


}
