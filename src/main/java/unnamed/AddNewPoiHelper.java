package unnamed;

import java.util.Map;

/**
 * The add-new-POI flow's usage events, logged under the "AddNewPoi" tag, and the POI and photo
 * slot the camera is shooting for.
 */
public class AddNewPoiHelper {
    public static final String TAG = "AddNewPoi";

    /** The POI order the camera shoots for, and the index of its photo slot (-1 for none). */
    public static String currentPoiId;
    public static int currentIndex = -1;

    public static void setup(String poiId, int index) {
        currentPoiId = poiId;
        currentIndex = index;
    }

    public static void trackPageEnter(Map<String, String> params) {
        AppLogger.info(TAG, "page_enter " + params);
    }

    public static void trackNameClick(Map<String, String> params) {
        AppLogger.info(TAG, "name_click " + params);
    }

    public static void trackLocationClick(Map<String, String> params) {
        AppLogger.info(TAG, "location_click " + params);
    }

    public static void trackTaskStart(String taskId) {
        AppLogger.info(TAG, "task_start " + taskId);
    }

    public static void onAddNewPoiClick() {
        AppLogger.info(TAG, "add_click");
    }

    public static void onListPageCreate() {
        AppLogger.info(TAG, "list_page");
    }

    public static void recordGoWork(String taskId) {
        AppLogger.info(TAG, "go_work " + taskId);
    }

    public static void recordMapShown(String taskId) {
        AppLogger.info(TAG, "map_shown " + taskId);
    }

    public static void recordGoList() {
        AppLogger.info(TAG, "go_list");
    }
}
