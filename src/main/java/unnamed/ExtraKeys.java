/*
 * String key constants kept in one class so that every writer and reader of a value uses the
 * identical key, covering task, position, building, guide and outdoor settings.
 */
package unnamed;

/**
 * Key 常量统一管理
 */
public class ExtraKeys {
    public static final String TASK_ID = "task_id";
    public static final String ZHUDIAN_ID = "zhudian_id";
    public static final String POSITION_NAME = "position_name";
    public static final String POSITION_ADDRESS = "position_address";
    public static final String POSITION_LONGITUDE = "position_longitude";
    public static final String POSITION_LATITUDE = "position_latitude";
    public static final String BUILD_ID = "build_id";
    public static final String RELOAD_TASK = "reload_task";
    public static final String UPDATE_FLOOR_LIST = "update_floor_list";

    /**
     * Each value is the lowercase snake-case form of its constant's name; renaming one side
     * without the other breaks lookups of values already written.
     */
    public static final String BUILD_BUFFER = "build_buffer";
    public static final String BUILDING_BUFFER_SIZE = "building_buffer_size";
    public static final String NEWER_GUIDE = "newer_guide";
    public static final String OUTDOOR_LEGAL_ANGLE = "outdoor_legal_angle";
    public static final String OUTDOOR_LEGAL_SUBMIT_RATIO = "outdoor_legal_submit_ratio";

}
