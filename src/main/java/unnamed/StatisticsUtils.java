/*
 * Static aliases that forward to StatTracker's onEvent, with an id alone or with an id and a
 * label. None of them sends a count.
 */
package unnamed;

import android.content.Context;

/**
 * Statistics events of pages and clicks, sent through StatTracker; the calls without a context use
 * the application.
 */
public final class StatisticsUtils {
    /**
     * Private constructor, so the class is used only through its static calls.
     */
    private StatisticsUtils() {
    }

    public static void onEvent(Context context, String eventId) {
        StatTracker.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        StatTracker.onEvent(context, eventId, label);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        StatTracker.onEvent(context, eventId, label);
    }

    /**
     * As in StatTracker, the string here is sent as a label, not as a value.
     */
    public static void onEventValue(Context context, String eventId, String label) {
        StatTracker.onEvent(context, eventId, label);
    }

    /**
     * logEvent is another name for onEvent, in both its overloads.
     */
    public static void logEvent(Context context, String eventId) {
        StatTracker.onEvent(context, eventId);
    }

    public static void logEvent(Context context, String eventId, String label) {
        StatTracker.onEvent(context, eventId, label);
    }

    /**
     * onClickEvent and onPageEnter depend on AppContext.application being available as the
     * context.
     */
    public static void onClickEvent(String eventId) {
        StatTracker.onEvent(AppContext.application, eventId);
    }

    public static void onPageEnter(String eventId, String label) {
        StatTracker.onEvent(AppContext.application, eventId, label);
    }
}
