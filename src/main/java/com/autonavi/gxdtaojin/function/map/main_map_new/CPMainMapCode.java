/*
 * Holds string constants in nested interfaces, grouped as keys for one-off display flags, event
 * ids, keys for task data and area shapes passed to the map, and keys for the user's position.
 * Nothing here has behaviour, and each field is a compile-time constant that is inlined where it
 * is used.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new;

/**
 * @ClassName: CPMainMapCode
 * @Description: 常量集合
 */
public interface CPMainMapCode {

    /**
     * Fields of an interface are implicitly public static final, so the explicit modifiers here
     * and in MAP_PARAMS_CODE mean the same as the bare declarations elsewhere.
     */
    interface OTHER_CODE {
        /**
         * 是否显示新版本更新提示
         */
        public static final String SHOW_NEW_VERSION = "show_new_version";

        /**
         * 上次运营活动展示时间
         */
        public static final String ALREADY_OPERATION_TIME = "alreadyshow_operation_time";

        /**
         * 运营活动当天是否已经展示过
         */
        public static final String ALREADY_OPERATION_SHOW = "alreadyshow_operation_show";
    }


    interface EventType {
        /**
         * 地图加载EventId
         */
        String mapLoadedEvent = "map_loaded";
        /**
         * 区块任务推送EventId
         */
        String areaTaskPushEvent = "area_task_push";

        /**
         * 选路任务推送EventId
         */
        String roadTaskPushEvent = "road_task_push";

        /**
         * 门店任务推送EventId
         */
        String shopTaskPushEvent = "shop_task_push";

    }

    interface MAP_PARAMS_CODE {

        /**
         * 选路任务数据
         */
        public static final String POI_ROAD_TASK_DATA_INFO = "PoiRoadTaskDataInfo";

        /**
         * 打包任务数据
         */
        public static final String PACK_TASK_DATA_INFO = "PackTaskDataInfo";

        /**
         * 室内任务数据
         */
        public static final String INDOOR_TASK_DATA_INFO = "IndoorTaskDataInfo";


        /**
         * 地图传递参数Key参数：区块任务形状数组
         */
        String AREA_SHAPE_ROAD = "shape_road";


    }

    /**
     * The position is split over three keys, and a reader needs all three to rebuild it.
     */
    interface LOCATION_CODE {

        /**
         * 地图传递参数Key参数：我的位置：纬度
         */
        String MY_POILOCATION_LAT = "my_poilocation_lat";

        /**
         * 地图传递参数Key参数：我的位置：经度
         */
        String MY_POILOCATION_LNG = "my_poilocation_lng";

        /**
         * 地图传递参数Key参数：我的位置：精度
         */
        String MY_POILOCATION_ACR = "my_poilocation_acr";
    }
}
