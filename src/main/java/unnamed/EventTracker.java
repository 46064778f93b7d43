package unnamed;

/**
 * Statistics events of the nearby new-shop list: an item opened and the add-shop button.
 */
public class EventTracker {

    public static void trackNewPoiItemClick(String collectTaskId) {
        StatisticsUtils.onPageEnter("new_poi_item_click", collectTaskId);
    }

    public static void trackAddNewPoiClick() {
        StatisticsUtils.onClickEvent("new_poi_add_click");
    }
}
