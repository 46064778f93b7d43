/*
 * Holds the string keys used as event types on the event bus. Posters and subscribers compare
 * against these values, so renaming a value breaks matching with any code that checks the old
 * string. The keys cover the home screen, area exploration, POI picture and name events, and the
 * fine indoor map task results.
 */
package com.autonavi.gxdtaojin.eventbus;

public class EventBusConst {
    /**
     * Each value is unique; two constants sharing a string would make their events
     * indistinguishable by type.
     */
    public static final String EVENT_HOME_IS_SHOW = "event_home_is_show";

    public static final String EVENT_AREA_EXPLORE_REFRESH = "event_area_explore_refresh";

    public static final String EVENT_AREA_EXPLORE_REFRESH_FOR_GET_REWARD =
            "event_area_explore_refresh_for_get_reward";

    public static final String EVENT_SELECT_POI_MAP_BITMAP = "event_select_poi_map_bitmap";

    public static final String EVENT_ADD_POI_TAKE_PICTURE = "event_add_poi_take_picture";

    public static final String EVENT_SUG_ADD_POI_NAME = "event_sug_add_poi_name";

    public static final String EVENT_AREA_EXPLORE_PRICE_INCREASE_LIGHT =
            "event_area_explore_price_increase_light";

    //精细室内地图任务
    public static final String EVENT_FINE_INDOOR_SUBMIT_SUCCESS="event_fine_indoor_submit_success";

    /**
     * These indoor task keys follow the same event_fine_indoor_*_success naming as the submit key
     * above.
     */
    public static final String EVENT_FINE_INDOOR_RELEASE_SUCCESS="event_fine_indoor_release_success";
    public static final String EVENT_FINE_INDOOR_ADD_SHOP_PICTURE_SUCCESS="event_fine_indoor_add_shop_picture_success";
    public static final String EVENT_FINE_INDOOR_DELETE_SHOP_PICTURE_SUCCESS="event_fine_indoor_delete_shop_picture_success";
    public static final String EVENT_FINE_INDOOR_FEEDBACK_FLOOR_SUCCESS="event_fine_indoor_feedback_floor_success";
    public static final String EVENT_FINE_INDOOR_FEEDBACK_TASK_SUCCESS="event_fine_indoor_feedback_task_success";
}
