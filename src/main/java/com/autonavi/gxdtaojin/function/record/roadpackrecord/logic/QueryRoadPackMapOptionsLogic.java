/*
 * Builds map markers for the current user's locally stored road packs. The road-pack map comes
 * from `RoadpackTaskManager`, and packs that `GTRoadpackSubmitManager` reports as queued or
 * submitting are dropped from it. For each remaining pack, its road tasks come from
 * `PoiRoadTaskManager` and are filtered by `filterOption`. Each road task that passes becomes a
 * `MarkerBundle` with a position and an icon. The list goes back through `markResult` with code 4;
 * it is empty when no pack remains. `setParams` must run before `run` for the filter to apply.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.logic;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.alsavio.basic.log.KXLog;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.task.overview.FilterOptionDef;
import lorvario.task.overview.MarkerBundle;

/**
 * 道路-收集地图标记数据
 */
@Logic("任务全览.道路.获取当前用户的所有道路包任务")
public class QueryRoadPackMapOptionsLogic extends BaseAsynLogic {

    /**
     * Default 1. Only 2 and 3 filter road tasks by `isCheckedPass`, and any other value keeps
     * every task.
     */
    @FilterOptionDef
    private int filterOption = 1;


    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);

        // Overwrites the default with the caller's "filterOptions" entry.
        filterOption = intOf(params, "filterOptions");
    }

    @Override
    public void run() {
        KXLog.i("ZHP_TEST", "开始获取所有「道路包」任务");
        List<Object> resultList = new LinkedList<>();

        Map<String, RoadpackTaskInfo> map = RoadpackTaskManager
                .getInstance()
                .getDatasMap();

        // Matching IDs are collected first and removed afterwards, so the key set is not changed
        // while it is being iterated.
        List<String> needRemoveList = new ArrayList<>();
        for (String taskId : map.keySet()) {
            if (GTRoadpackSubmitManager.instance().isPackageInQueueOrSubmitting(taskId)) {
                needRemoveList.add(taskId);
            }
        }
        for (String taskId : needRemoveList) {
            map.remove(taskId);
        }

        // With nothing left, an empty list is still reported with the same code 4, so the caller
        // simply shows no markers.
        if (map.isEmpty()) {
            markResult(4, resultList);
            return;
        }

        for (RoadpackTaskInfo roadpackInfo : map.values()) {
            List<PoiRoadTaskInfo> list = PoiRoadTaskManager.getInstance()
                    .getDataByRoadpackID(roadpackInfo.getTaskId());

            for (PoiRoadTaskInfo poiRoadTaskInfo : list) {

                // Option 3 keeps only tasks whose check passed; for example, a task with
                // `isCheckedPass()` false is skipped here.
                if (filterOption == 3 && !poiRoadTaskInfo.isCheckedPass()) {
                    continue;
                }

                // Option 2 is the reverse of option 3 and keeps only tasks whose check did not
                // pass.
                if (filterOption == 2 && poiRoadTaskInfo.isCheckedPass()) {
                    continue;
                }
                MarkerOptions out = new MarkerOptions();
                out.position(new LatLng(poiRoadTaskInfo.getmLat(), poiRoadTaskInfo.getmLng()));
                // A road shape of 1 gets the red marker icon; every other shape value gets the
                // plain icon.
                if (poiRoadTaskInfo.getRoadShape() == 1) {
                    out.icon(BitmapManager.getInstance().getMarkerByDrawID(R.drawable.marker_poi_road_distribution_red));
                } else {
                    out.icon(BitmapManager.getInstance().getMarkerByDrawID(R.drawable.marker_poi_road_distribution));
                }
                // The bundle carries the marker options together with the task itself, its road ID
                // and its total price, so a marker tap can be traced back to the task.
                MarkerBundle bundle = new MarkerBundle(2, out,
                        poiRoadTaskInfo, poiRoadTaskInfo.getmRoadId(), poiRoadTaskInfo.getmTotalPrice());
                resultList.add(bundle);
            }
        }

        markResult(4, resultList);
    }
}
