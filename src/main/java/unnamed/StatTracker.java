/*
 * Thin static wrappers over MobclickAgent. Every method ends in one of three calls: onEvent with
 * an id, onEvent with an id and a label, or onEventValue with an id, an empty attribute map and an
 * int. All the other names forward to those three unchanged.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Custom statistics events sent through MobclickAgent: an event id, optionally with a label or a count.
 */
public final class StatTracker {
    /**
     * The private constructor leaves the static methods as the only way to use the class.
     */
    private StatTracker() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /**
     * Despite its name, this sends the label as a label, not as a numeric value. The same holds
     * for the String overload of onEventValue and for trackEventWithValue.
     */
    public static void onEventWithValue(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    public static void onEventValue(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    /** Counts the event value times. */
    public static void onEventValue(Context context, String eventId, int value) {
        // A new empty attribute map is built on every call, so the event carries only the count.
        MobclickAgent.onEventValue(context, eventId, new HashMap<>(), value);
    }

    /**
     * onEventCount and trackCount both forward to the int overload of onEventValue.
     */
    public static void onEventCount(Context context, String eventId, int value) {
        onEventValue(context, eventId, value);
    }

    public static void trackCount(Context context, String eventId, int value) {
        onEventValue(context, eventId, value);
    }

    /**
     * The track and trackEvent names below forward to onEvent, with or without a label.
     */
    public static void track(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void track(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void trackEventWithValue(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    public static void trackEventWithLabel(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }

    public static void trackWithLabel(Context context, String eventId, String label) {
        onEvent(context, eventId, label);
    }
}
