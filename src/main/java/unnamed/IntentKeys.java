package unnamed;

/**
 * Intent键值统一管理
 */
public class IntentKeys {
    /**
     * Extras are matched by these exact strings, so changing a value breaks readers using the old
     * one.
     */
    public static final String KEY_IS_H5 = "is_h5";
    public static final String KEY_H5_URL = "h5_url";
    public static final String KEY_H5_TITLE = "h5_title";
    public static final String KEY_ACTION = "action";
    public static final String TAKE_PIC_PATH_KEY = "takePicPath";
    public static final String SHOOTED_ACCURACY_KEY = "shootedAccuracy";
    public static final String SHOOTED_DISTANCE_KEY = "shootedDistance";
    public static final String NEED_LOCATION_KEY = "isNeedLocation";
    /**
     * 补录道路的ID特征
     */
    public static final String ADD_ROAD_SUFFIX = "_addroad";
    public static final String EXTRA_AREA_TASK_ID = "extra_area_task_id";

    public static final int REQUEST_CODE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int REQUEST_CODE_102 = 102;
    public static final int REQUEST_CODE_103 = 103;
    public static final int REQUEST_CODE_104 = 104;
    public static final int REQUEST_CODE_105 = 105;
    public static final int REQUEST_CODE_106 = 106;
    public static final int REQUEST_CODE_107 = 107;
    public static final int REQUEST_CODE_108 = 108;
}
