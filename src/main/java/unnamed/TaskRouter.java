/*
 * Opens the screen that matches a task search result or a set of task-type filters. routeTask
 * picks a detail screen by the result's product type, and sends verify_poi and charge_station
 * results to a task dialog instead. routeJumpTasks removes local pseudo-types from the set and
 * opens a record list when exactly one real type remains. Otherwise it opens page 1 of the home
 * activity and finishes the current one. isIndoorButton and expandLocalType map the local
 * pseudo-types onto indoor product types.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.chargestation.ChargeStationRecordActivity;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailActivity;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordActivity;
import com.autonavi.gxdtaojin.function.indoor.IndoorDetailActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.work.RoadDetailActivity;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;
import com.autonavi.gxdtaojin.function.newregion.view.NewRegionDetailActivity;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadRecordActivity;
import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lorvario.task.aoi.pkg.obtain.view.AoiObtainTaskActivity;
import lorvario.task.aoi.pkg.record.list.view.AoiCommunityPackRecordActivity;
import lorvario.task.region.detail.view.RegionDetailActivity;
import lorvario.task.region.record.view.RegionPackRecordActivity;

public class TaskRouter {
    public static void routeTask(@NonNull Activity activity, TaskMapSearchData taskMapSearchData) {
        String taskId = taskMapSearchData.getTaskId();
        String productType = taskMapSearchData.getProductType();
        // A product type not listed opens nothing; a null productType throws NullPointerException
        // in this string switch.
        switch (productType) {
            case "area_building":
                RegionDetailActivity.start(activity, taskId);
                break;
            case "new_area_building":
                NewRegionDetailActivity.launch(activity, taskId);
                break;
            case "localization_road":
                // localization_road and road share the road detail screen and differ only in this
                // boolean flag.
                RoadDetailActivity.startRoadDetailWithTreasure(activity, taskId, true);
                break;
            case "road":
                RoadDetailActivity.startRoadDetailWithTreasure(activity, taskId, false);
                break;
            case "yard_package":
                // Passes the current user's id and a fixed label string along with the task id.
                AoiObtainTaskActivity.Companion.launch(activity, UserInfoManager.getInstance().getUserInfoId(), taskId, "楼栋号");
                break;
            case "indoor":
                IndoorDetailActivity.launch(activity, taskId); // 直接启动详情
                break;
            case "indoor_map":
                FineIndoorDetailActivity.start(activity, taskId);
                break;
            case "verify_poi":
            // Both types fall through to the dialog, which receives the type that matched here.
            case "charge_station":
                openVerifyOrChargeTask(productType, activity, taskMapSearchData);
                break;
        }
    }

    public static boolean isIndoorButton(String localType) {
        // A new set is built on every call; only these three strings return true, and any other
        // value, null included, returns false.
        Set<String> survived = new HashSet<>();
        survived.add("local_indoor_all");
        survived.add("indoor");
        survived.add("indoor_map");
        return survived.contains(localType);
    }

    public static void routeJumpTasks(@NonNull Activity activity, Set<String> types) {
        // With no types at all, the method opens home page 1 and finishes the current activity.
        if ((types == null) || (types.isEmpty())) {
            HomeRootFragmentActivity.startWithPage(activity, 1);
            activity.finish();
            return;
        }

        // The caller's set is changed in place, so the caller no longer sees these pseudo-types;
        // an unmodifiable set would throw UnsupportedOperationException.
        types.remove("local_all_task");
        types.remove("local_indoor_task");
        types.remove("local_indoor_all");

        // For example, {local_all_task, road} leaves {road} and opens the road record list, while
        // {road, indoor} still holds two and goes home.
        if (types.size() != 1) {
            HomeRootFragmentActivity.startWithPage(activity, 1);
            activity.finish();
            return;
        }

        // get() cannot fail here because the set holds exactly one element.
        String type = types.stream().findFirst().get();
        switch (type) {
            case "verify_poi":
                CPMyTaskActivity.launch(activity);
                break;
            case "area_building":
                RegionPackRecordActivity.Companion.open(activity, UserInfoManager.getInstance().getUserInfoId());
                break;
            case "new_area_building":
                // Several types reuse ChargeStationRecordActivity and pass a display title and the
                // type string.
                ChargeStationRecordActivity.Companion.start(activity, "商厦包", "new_area_building");
                break;
            case "localization_road":
                ChargeStationRecordActivity.Companion.start(activity, "夺宝任务", "localization_road");
                break;
            case "road":
                RoadRecordActivity.launch(activity);
                break;
            case "yard_package":
                // 跳转到小区任务
                AoiCommunityPackRecordActivity.Companion.launch(activity, UserInfoManager.getInstance().getUserInfoId());
                break;
            case "indoor_map":
                FineIndoorRecordActivity.Companion.start(activity, UserInfoManager.getInstance().getUserInfoId());
                break;
            case "indoor":
                ChargeStationRecordActivity.Companion.start(activity, "商厦连拍", "indoor");
                break;
            case "charge_station":
                ChargeStationRecordActivity.Companion.start(activity, "充电桩", "charge_station");
                break;
            default:
                // No case in this switch finishes the activity; only the two home-page exits above
                // do.
                ToastUtils.show("暂不支持该任务:" + type);
                break;
        }
    }

    public static List<String> expandLocalType(String type) {
        List<String> result = new ArrayList<>();
        // local_indoor_all expands to indoor and indoor_map, local_indoor_task and local_all_task
        // expand to nothing, and any other type maps to itself.
        switch (type) {
            case "local_indoor_all":
                result.add("indoor");
                result.add("indoor_map");
                break;
            case "local_indoor_task":
            case "local_all_task":
                break;
            default:
                result.add(type);
                break;
        }
        return result;
    }

    /**
     * 核验点优先使用 sub_product_type，否则使用 product_type
     */
    public static void openVerifyOrChargeTask(String taskType, Activity activity, TaskMapSearchData searchData) {
        final String productType = searchData.getProductType();
        // The sub type is used only for a verify_poi call with a non-empty sub type;
        // charge_station, or an empty sub type, uses the search data's product type instead of the
        // taskType argument.
        taskType = taskType.equals("verify_poi") && !TextUtils.isEmpty(searchData.getSubProductType()) ? searchData.getSubProductType() : productType;
        HashMap<String, String> extras = new HashMap<>();
        extras.put("position_name", searchData.getPositionName());
        extras.put("position_address", searchData.getAddress());
        // Coordinates are passed as strings, so a longitude of 116.4 becomes "116.4".
        extras.put("position_longitude", String.valueOf(searchData.getLng()));
        extras.put("position_latitude", String.valueOf(searchData.getLat()));
        TaskDialogHelper.showTaskDialog(activity, searchData.getTaskId(), taskType, extras);
    }
}
