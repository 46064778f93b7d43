package unnamed;

import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * Area explore price-boost dialog events, sent through StatTracker with the area id as label.
 */
public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void trackH5Entry(String areaId) {
        StatTracker.onEvent(CPApplication.mContext, "area_explore_h5_entry", areaId);
    }

    public static void trackAddPoiEntry(String areaId) {
        StatTracker.onEvent(CPApplication.mContext, "area_explore_add_poi_entry", areaId);
    }

    /** status is the dialog's boost state: "init", "continue" or "done". */
    public static void trackStatus(String areaId, String status) {
        StatTracker.onEvent(CPApplication.mContext, "area_explore_status_" + status, areaId);
    }
}
