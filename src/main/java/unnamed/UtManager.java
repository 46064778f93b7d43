/*
 * Wraps the UTAnalytics default tracker behind static methods that report page appear and
 * disappear, page and custom events, and page, next-page and global properties. A volatile enabled
 * flag, set by init, gates the rest: each public static method other than init, updatePageProperty
 * and updateFragmentSpmCnt checks it and returns early, and those last two delegate to methods
 * that do. Fragment variants first resolve the host activity, and they log and stop when it is
 * null. Page events are built through PageEventHitBuilder.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.analytics.utils.Logger;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

/**
 * 对UT埋点的简单封装，init调用前所有方法均不生效
 */
public class UtManager {

    public static final String TAG = "UtManager";

    /**
     * 是否已初始化，init调用前为false
     */
    public static volatile boolean enabled;

    /**
     * 初始化
     */
    public static void init(@NonNull Application application, @Nullable IUTApplication iutApplication) {
        UTAnalytics.getInstance().setAppApplicationInstance(application, iutApplication);
        // The flag is set only after the tracker holds the application, so a thread that reads
        // true through the volatile flag also sees that setup.
        enabled = true;
    }



    public static void pageAppear(@NonNull Activity activity, @NonNull String name) {
        if (!enabled) {
            return;
        }
        // Logs every appearance at error level before reporting it.
        Log.e(TAG, "activity:" + activity + ",pageAppear:" + name);
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(activity, name);
    }

    public static void pageDisAppear(@NonNull Activity activity) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, "pageDisAppear" + activity);
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
    }


    public static void updateFragmentPage(@NonNull Fragment fragment, @NonNull String newName) {
        if (!enabled) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            Log.e(TAG, "fragment.getActivity() 为 null" + fragment);
            return;
        }
        // The host activity is reported as appearing under newName, and then its tracked page name
        // is updated, so the fragment is tracked as its activity's page.
        pageAppear(activity, newName);
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, newName);
    }

    public static void pageDisAppearFragment(@NonNull Fragment fragment) {
        if (!enabled) {
            return;
        }
        if (fragment.getActivity() == null) {
            Log.e(TAG, "fragment.getActivity() 为 null," + fragment);
            return;
        }
        // Disappearance is reported for the host activity, not for the fragment itself.
        UtManager.pageDisAppear(fragment.getActivity());
    }

    /**
     * 页面事件
     */
    public static void sendEvent(@NonNull String pageName, @NonNull String eventName) {
        sendEventWithSpm(pageName, eventName, null);
    }

    /**
     * 页面事件，可附带spm
     */
    public static void sendEventWithSpm(@NonNull String pageName, @NonNull String eventName, @Nullable String spm) {
        if (!enabled) {
            return;
        }
        UTHitBuilders.UTHitBuilder builder = new UtManager.PageEventHitBuilder(pageName, eventName);
        // A null or empty spm adds no spm-url property.
        if (!TextUtils.isEmpty(spm)) {
            builder.setProperty("spm-url", spm);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 页面事件，属性中的spm会作为spm-url发送
     */
    public static void sendEventWithProperties(@NonNull String pageName, @NonNull String eventName, @NonNull Map<String, String> properties) {
        if (!enabled) {
            return;
        }
        UTHitBuilders.UTHitBuilder builder = new UtManager.PageEventHitBuilder(pageName, eventName);
        // spm is removed from the caller's map before setProperties, so it is sent only as
        // spm-url. The map must therefore be mutable when it holds a non-empty spm, and the caller
        // will see it changed.
        String spm = properties.get("spm");
        if (!TextUtils.isEmpty(spm)) {
            properties.remove("spm");
            builder.setProperty("spm-url", spm);
        }
        builder.setProperties(properties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void sendCustomEvent(@NonNull String event, @NonNull String pageName) {
        sendCustomEventWithProperty(event, pageName, null, null);
    }

    public static void sendCustomEventWithProperty(@NonNull String event, @NonNull String pageName,
                                                   @Nullable String key, @Nullable String value) {
        if (!enabled) {
            return;
        }
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(pageName);
        // The property is added only when both key and value are non-empty; sendCustomEvent passes
        // nulls, so it sends no property.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            builder.setProperty(key, value);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    public static void sendCustomEventWithProperties(@NonNull String event, @NonNull String pageName,
                                                     @NonNull Map<String, String> properties) {
        if (!enabled) {
            return;
        }
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(event);
        builder.setEventPage(pageName);
        builder.setProperties(properties);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * 通用属性
     */
    public static void setGlobalProperty(@NonNull String key, @NonNull String value) {
        if (!enabled) {
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().setGlobalProperty(key, value);
    }

    /**
     * 下一个页面spm
     */
    public static void setNextPageSpm(@NonNull String spm) {
        if (!enabled) {
            return;
        }
        // A value must split on dots into exactly four parts, as in a.b.c.d. Any other shape is
        // only logged and is still sent.
        if (spm.split("\\.").length != 4) {
            Log.e(TAG, "setSpmJumpButtonId 格式错误，必须为两位");
        }
        Map<String, String> property = new HashMap<>(1);
        property.put("spm-url", spm);
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(property);
    }

    public static void skipPage(@NonNull Activity activity) {
        if (!enabled) {
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
    }

    /**
     * 关闭自动页面埋点
     */
    public static void disableAutoPageTrack() {
        if (!enabled) {
            return;
        }
        // Turns off automatic page tracking on the analytics instance, and like the other gated
        // calls it does nothing before init.
        UTAnalytics.getInstance().turnOffAutoPageTrack();
    }

    public static void updatePageProperty(@NonNull Activity activity, @NonNull String key, @NonNull String value) {
        // The enabled check happens inside updatePageProperties.
        Map<String, String> property = new HashMap<>(1);
        property.put(key, value);
        updatePageProperties(activity, property);
    }

    /**
     * 更新页面动态属性
     *
     * @param property 动态属性
     */
    public static void updatePageProperties(@NonNull Activity activity, @NonNull Map<String, String> property) {
        if (!enabled) {
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, property);
    }

    public static void updatePageSpmCnt(@NonNull Activity activity, @NonNull String spmCnt) {
        if (!enabled) {
            return;
        }

        // Sends spm-cnt as a one-entry page property straight to the tracker, without going
        // through updatePageProperties.
        Map<String, String> property = new HashMap<>(1);
        property.put("spm-cnt", spmCnt);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, property);
    }

    /**
     * 更新fragment所在页面的spm-cnt
     */
    public static void updateFragmentSpmCnt(@NonNull Fragment fragment, @NonNull String name) {
        // There is no enabled check here, because updatePageSpmCnt performs it after the activity
        // is resolved, so a null activity is logged even before init.
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            Log.e(TAG, "fragment.getActivity() 为 null," + fragment);
            return;
        }
        updatePageSpmCnt(activity, name);
    }

    /**
     * 页面事件辅助类，方便构造UTHitBuilders.UTHitBuilder对象
     */
    public static class PageEventHitBuilder extends UTHitBuilders.UTHitBuilder {
        public PageEventHitBuilder(String pageName, String eventName) {
            // Empty event names are checked first, then empty page names, and either case only
            // logs and leaves the builder without the three fields. Otherwise page home and event
            // click give _field_arg1 home.click.
            if (eventName.isEmpty()) {
                Logger.e("Control name can not be empty.");
            } else if (pageName.isEmpty()) {
                Logger.e("Page name can not be empty.");
            } else {
                String value = pageName + "." + eventName;
                super.setProperty("_field_page", pageName);
                super.setProperty("_field_event_id", "2101");
                super.setProperty("_field_arg1", value);
            }
        }
    }
}
