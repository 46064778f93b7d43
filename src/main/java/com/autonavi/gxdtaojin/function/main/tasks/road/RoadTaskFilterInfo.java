/*
 * Gson model for road task filter settings: a list of task types, each an index with a display
 * name, plus a tips string.
 */
package com.autonavi.gxdtaojin.function.main.tasks.road;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoadTaskFilterInfo {

    /**
     * The values 0 to 3 do not follow the order of the names: SECOND is 0, FIFTH 1, THIRD 2,
     * FOURTH 3. Gson skips static fields, so these constants never appear in the JSON.
     */
    public static final transient int CONF_TASK_TYPE_SECOND = 0;
    public static final transient int CONF_TASK_TYPE_FIFTH = 1;
    public static final transient int CONF_TASK_TYPE_THIRD = 2;
    public static final transient int CONF_TASK_TYPE_FOURTH = 3;

    @SerializedName(value = "task_type_list")
    public List<TaskTypeListInfo> taskTypeList;

    @SerializedName(value = "tips")
    public String roadTips;

    public static class TaskTypeListInfo {

        @SerializedName(value = "index")
        public int index;
        @SerializedName(value = "name")
        public String name;
    }
}
