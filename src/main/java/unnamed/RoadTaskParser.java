/*
 * Builds a PoiRoadTaskInfo from one task's JSON object. Scalar fields are copied by key, and the
 * roads array is converted into CPPolyline objects through parsePolylines and
 * MapGeometry.parseRoad.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoadTaskParser {


    /**
     * A null array yields an empty list. Elements for which MapGeometry.parseRoad returns null are
     * dropped, so the result can be shorter than the array.
     */
    public static List<CPPolyline> parsePolylines(JSONArray array) {

        List<CPPolyline> cps = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);

                CPPolyline polyline = MapGeometry.parseRoad(obj.optString("coord"), obj.optString("sub_id"));
                if (polyline != null) {
                    cps.add(polyline);
                }
            }
        }
        return cps;
    }

    /**
     * 解析道路对象
     */
    @Nullable
    public static PoiRoadTaskInfo parseRoadTask(JSONObject item) {
        // Only a null object returns null. Any non-null object yields a task, with missing string
        // keys read through optString.
        if (item == null) {
            return null;
        }

        PoiRoadTaskInfo roadTaskInfo = new PoiRoadTaskInfo();

        roadTaskInfo.setmRoadId(item.optString("road_id"));

        // A missing or non-numeric lng or lat makes Float.parseFloat throw NumberFormatException,
        // which leaves this method instead of producing a null return.
        String lngStr = item.optString("lng");

        float lng = Float.parseFloat(lngStr);
        String latStr = item.optString("lat");

        float lat = Float.parseFloat(latStr);

        roadTaskInfo.setmLng(lng);
        roadTaskInfo.setmLat(lat);
        roadTaskInfo.setmPoiPrice(item.optString("poi_price"));
        roadTaskInfo.setmTotalPrice(item.optString("total_price"));
        roadTaskInfo.setmDeadline(item.optInt("expire_days"));
        roadTaskInfo.setmTaskType(item.optInt("task_type"));

        // caiji_type is a set of flags. CollectTypeFlags decides the street-gate and edit-task
        // bits, and each is stored as 1 or 0.
        int collectType = item.optInt("caiji_type");
        roadTaskInfo.setmStreetGate(CollectTypeFlags.hasStreetGate(collectType) ? 1 : 0);
        roadTaskInfo.setmEditTask(CollectTypeFlags.hasEditTask(collectType) ? 1 : 0);

        //道路数据
        JSONArray taskMall = item.optJSONArray("roads");

        List<CPPolyline> polylines = parsePolylines(taskMall);
        // Appends to the list the task object already holds rather than replacing it.
        roadTaskInfo.getmRoadArray().addAll(polylines);

        roadTaskInfo.setmEditTaskDes(item.optString("caibian_fenli_text"));


        roadTaskInfo.setmStreetGateDes(item.optString("linjie_door_text"));
        roadTaskInfo.setmPassMiles(item.optString("total_mile"));
        roadTaskInfo.setPriceMode(item.optInt("price_mode"));
        roadTaskInfo.setTaskColor(item.optString("task_color"));
        // The three bound times and can_bd_flag fall back to -1 when absent. Other optInt keys
        // fall back to 0, and base_price falls back to NaN through optDouble.
        roadTaskInfo.setCanBoundTime(item.optLong("can_bd_time", -1));
        roadTaskInfo.setPriBoundTime(item.optLong("pri_bd_time", -1));
        roadTaskInfo.setNormalBoundTime(item.optLong("normal_bd_time", -1));
        roadTaskInfo.setCanBdFlag(item.optInt("can_bd_flag", -1));
        roadTaskInfo.setShowDescribe(item.optString("show_tips"));
        roadTaskInfo.setBasePrice(item.optDouble("base_price"));
        roadTaskInfo.setTaskPriceType(item.optInt("task_price_type", 0));
        roadTaskInfo.setSpaceType(item.optString("space_type"));
        roadTaskInfo.setRoadShape(item.optInt("road_shape"));
        roadTaskInfo.setRoadTips(item.optString("road_tips"));
        roadTaskInfo.setShootInterval(item.optInt("shoot_interval"));
        return roadTaskInfo;
    }

}
