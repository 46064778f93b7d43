/*
 * Holds the event name and the payload map keys shared by the picture list and its event handlers.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

/**
 * 事件常量
 */

public class GTPicListEventConst {
    // 删除POI数据事件
    public static final String EVENT_DELETE_POI = "delete_poi";

    // 事件参数
    public static final String KEY_DATA_ARRAY = "dataArray";
    /**
     * The value under this key must be an Android Context, or the delete handler returns without
     * acting.
     */
    public static final String KEY_CONTEXT = "context";
    public static final String KEY_RESULT = "result";

}
