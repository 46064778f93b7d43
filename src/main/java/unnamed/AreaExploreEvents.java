/*
 * Sends three area-explore analytics events through StatTracker, each with the application context
 * and the area id as label.
 */
package unnamed;

import com.autonavi.gxdtaojin.application.CPApplication;

/**
 * Area explore unlock-dialog events, sent through StatTracker with the area id as label.
 */
public final class AreaExploreEvents {
    private AreaExploreEvents() {
    }

    /**
     * Every method differs only in its event name; a null areaId is passed on unchanged.
     */
    public static void onDialogShow(String areaId) {
        StatTracker.onEvent(CPApplication.mContext, "area_explore_unlock_dialog_show", areaId);
    }

    public static void onUnlockClick(String areaId) {
        StatTracker.onEvent(CPApplication.mContext, "area_explore_unlock_click", areaId);
    }

    public static void onSeeOtherAreaClick(String areaId) {
        StatTracker.onEvent(CPApplication.mContext, "area_explore_see_other_area_click", areaId);
    }
}
