/*
 * Holds task-type identifiers as string constants: local list keys, survey categories such as
 * buildings, indoor, roads and charging stations, POI verification variants, and status markers
 * such as high price and waiting for refresh.
 */
package unnamed;

public class TaskTypeConstants {
    /**
     * The three local_ keys share a prefix that sets them apart from the category values below.
     */
    public static final String LOCAL_ALL_TASK = "local_all_task";
    public static final String LOCAL_INDOOR_TASK = "local_indoor_task";
    public static final String LOCAL_INDOOR_ALL = "local_indoor_all";

    /**
     * 建筑铺面
     */
    public static final String AREA_BUILDING = "area_building";

    /**
     * 室内
     */
    public static final String INDOOR = "indoor";

    /**
     * 室内图
     */
    public static final String INDOOR_MAP = "indoor_map";

    /**
     * 道路
     */
    public static final String ROAD = "road";

    /**
     * 充电站
     */
    public static final String CHARGE_STATION = "charge_station";

    public static final String YARD_PACKAGE = "yard_package";

    // 验证补充poi
    public static final String VERIFY_POI = "verify_poi";
    // 验证排序
    public static final String VERIFY_POI_RANKING = "verify_poi_ranking";
    // 验证误识别
    public static final String VERIFY_POI_FAKE = "verify_poi_fake";
    // 验证全部
    public static final String VERIFY_POI_ALL = "verify_poi_all";

    /**
     * Differs from AREA_BUILDING, so the two compare as separate types.
     */
    public static final String NEW_AREA_BUILDING = "new_area_building";

    /**
     * 道路定位
     */
    public static final String LOCALIZATION_ROAD = "localization_road";

    /**
     * 专属任务
     */
    public static final String ZHUANSHU_TYPE = "zhuanshu_type";
    public static final String HIGH_PRICE = "high_price";   //高价任务

    public static final String CAN_SHOOT = "can_shoot";

    /**
     * 等待刷新任务
     */
    public static final String WAIT_REFRESH = "wait_refresh";


}
