/*
 * Static click loggers, each passing its fixed event id to the private log method, so every event
 * shares the same label format.
 */
package unnamed;

import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * Area explore price-boost module clicks, sent through StatTracker with the area id and the
 * current ratio as label.
 */
public final class IncreasePriceLogger {
    /**
     * A private constructor keeps the class static-only.
     */
    private IncreasePriceLogger() {
    }

    public static void logStartFireClick(String areaId, String ratio) {
        log("area_explore_start_fire_click", areaId, ratio);
    }

    public static void logUnFireTakePhotoClick(String areaId, String ratio) {
        log("area_explore_unfire_take_photo_click", areaId, ratio);
    }

    public static void logFiredTakePhotoClick(String areaId, String ratio) {
        log("area_explore_fired_take_photo_click", areaId, ratio);
    }

    public static void logGetChanceClick(String areaId, String ratio) {
        log("area_explore_get_chance_click", areaId, ratio);
    }

    /**
     * The label joins area id and ratio with a comma. For example, "12" and "1.5" give "12,1.5",
     * and a null part becomes the text "null". The application context is used, so no caller
     * context is needed.
     */
    private static void log(String eventId, String areaId, String ratio) {
        StatTracker.onEvent(CPApplication.mContext, eventId, areaId + "," + ratio);
    }
}
