/*
 * Builds a PoiRoadTaskInfo from one road task JSON object. Scalar fields are copied through
 * setters, and the collection type is expanded into two 0/1 flags. The 'roads' array is turned
 * into polylines and appended to the task's road list.
 */
package com.autonavi.gxdtaojin.data;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.model.CPTaskTypeFilter;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiRoadTaskInfoParser {

    /**
     * Each element's 'coord' string and 'sub_id' go to GTAMapUtils.parsePolylineByString. Elements
     * it returns null for are dropped, and a null array yields an empty list rather than null.
     */
    private static List<CPPolyline> parsePolylines(JSONArray array) {
        List<CPPolyline> lines = new ArrayList<CPPolyline>();
        if (null != array) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonPolyline = array.optJSONObject(i);
                CPPolyline polyline = GTAMapUtils.parsePolylineByString(
                        jsonPolyline.optString("coord"),
                        jsonPolyline.optString("sub_id"));
                if (polyline != null) {
                    lines.add(polyline);
                }
            }
        }
        return lines;
    }

    @Nullable
    public static PoiRoadTaskInfo parseByJSONObject(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }

        PoiRoadTaskInfo taskInfo = new PoiRoadTaskInfo();
        taskInfo.setmRoadId(jsonObject.optString("road_id"));
        // lng and lat are read as strings and parsed with Float.parseFloat, so a missing or
        // non-numeric value throws NumberFormatException to the caller instead of defaulting.
        taskInfo.setmLng(Float.parseFloat(jsonObject.optString("lng")));
        taskInfo.setmLat(Float.parseFloat(jsonObject.optString("lat")));
        taskInfo.setmPoiPrice(jsonObject.optString("poi_price"));
        taskInfo.setmTotalPrice(jsonObject.optString("total_price"));
        taskInfo.setmDeadline(jsonObject.optInt("expire_days"));
        taskInfo.setmTaskType(jsonObject.optInt("task_type"));

        int caijiType = jsonObject.optInt("caiji_type");
        // One caiji_type value is tested by two CPTaskTypeFilter predicates. Each result is stored
        // as 1 when true and 0 otherwise.
        taskInfo.setmStreetGate(CPTaskTypeFilter.isFrontage(caijiType) ? 1 : 0);
        taskInfo.setmEditTask(CPTaskTypeFilter.isEditCollect(caijiType) ? 1 : 0);

        taskInfo.getmRoadArray().addAll(
                parsePolylines(jsonObject.optJSONArray("roads")));
        taskInfo.setmEditTaskDes(jsonObject.optString("caibian_fenli_text"));
        taskInfo.setmStreetGateDes(jsonObject.optString("linjie_door_text"));

        taskInfo.setmPassMiles(jsonObject.optString("total_mile"));

        taskInfo.setPriceMode(jsonObject.optInt("price_mode"));
        taskInfo.setTaskColor(jsonObject.optString("task_color"));
        // The three bound times and can_bd_flag default to -1 when absent, which keeps a missing
        // value distinct from a real 0.
        taskInfo.setCanBoundTime(jsonObject.optLong("can_bd_time", -1));
        taskInfo.setPriBoundTime(jsonObject.optLong("pri_bd_time", -1));
        taskInfo.setNormalBoundTime(jsonObject.optLong("normal_bd_time", -1));
        taskInfo.setCanBdFlag(jsonObject.optInt("can_bd_flag", -1));
        taskInfo.setShowDescribe(jsonObject.optString("show_tips"));
        // optDouble returns NaN when base_price is absent or not numeric, while task_price_type
        // falls back to 0.
        taskInfo.setBasePrice(jsonObject.optDouble("base_price"));
        taskInfo.setTaskPriceType(jsonObject.optInt("task_price_type", 0));
        taskInfo.setSpaceType(jsonObject.optString("space_type"));
        taskInfo.setRoadShape(jsonObject.optInt("road_shape"));
        taskInfo.setRoadTips(jsonObject.optString("road_tips"));
        taskInfo.setShootInterval(jsonObject.optInt("shoot_interval"));
        return taskInfo;
    }
}
