/*
 * Forwards custom analytics events to the Umeng MobclickAgent, with either a single string value
 * or a string map. The two-argument overloads pass a null context to the three-argument ones,
 * which fall back to App.getAppContext(), so callers that hold no Context can still report events.
 */
package com.autonavi.gxdtaojin.ut;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavio.basic.App;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmManager {
    private static final String LOG_TAG = "UmManager";

    public static void sendCustomEvent(@NonNull String eventId, @NonNull String eventValue) {
        sendCustomEvent(null, eventId, eventValue);
    }

    public static void sendCustomEvent(@NonNull String eventId, @NonNull Map<String, String> eventValue) {
        sendCustomEvent(null, eventId, eventValue);
    }

    public static void sendCustomEvent(@Nullable Context context, @NonNull String eventId, @NonNull String eventValue) {
        // The null check here and in the map overload below is the only place a missing caller
        // context is replaced with the application context.
        MobclickAgent.onEvent(context == null ? App.getAppContext() : context, eventId, eventValue);
    }

    public static void sendCustomEvent(@Nullable Context context, @NonNull String eventId, @NonNull Map<String, String> eventValue) {
        MobclickAgent.onEvent(context == null ? App.getAppContext() : context, eventId, eventValue);
    }

}
