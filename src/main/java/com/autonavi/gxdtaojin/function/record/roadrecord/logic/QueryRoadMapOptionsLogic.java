/*
 * Builds map marker bundles for the road tasks held by PoiRoadTaskManager. Tasks are filtered by
 * their check-pass state according to the filter taken from params, and any task the submit
 * manager reports as queued or submitting is dropped. setParams has to run before run for a filter
 * to apply. Each task that survives becomes a marker at its stored lat/lng, and the whole list
 * goes to markResult in one call.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.logic;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.task.overview.MarkerBundle;

@Logic("任务全览.道路.获取当前用户的所有道路任务")
public class QueryRoadMapOptionsLogic extends BaseAsynLogic {

    static final int FILTER_TYPE_UNFINISHED = 2;
    static final int FILTER_TYPE_FINISHED = 3;

    /**
     * Defaults to 1, which matches neither filter constant, so until setParams sets 2 or 3 every
     * task passes the check-pass test.
     */
    private int filterType = 1;


    @Override
    public void run() {
        List<MarkerBundle> results = new LinkedList<>();

        List<PoiRoadTaskInfo> infos = PoiRoadTaskManager.getInstance().getDatas();
        for (PoiRoadTaskInfo info : infos) {
            // With 2, checked-passed tasks are skipped; with 3, tasks not yet passed are skipped;
            // any other value keeps both.
            if(filterType == FILTER_TYPE_UNFINISHED){
                if(info.isCheckedPass()){
                    continue;
                }
            }else if(filterType==FILTER_TYPE_FINISHED){
                if(!info.isCheckedPass()){
                    continue;
                }
            }
            // Tasks still waiting in or going through submission get no marker, so the map never
            // shows a task that is mid-upload.
            if(!GTRoadSubmitManager.instance().isRoadInQueueOrSubmitting(info.getmTaskId())){
                MarkerOptions option = new MarkerOptions();
                option.position(new LatLng(info.getmLat(), info.getmLng()));
                // Only a road shape of exactly 1 gets the red distribution icon; every other shape
                // value gets the plain one.
                if(info.getRoadShape()==1){
                    option.icon(BitmapManager.getInstance().getMarkerByDrawID(R.drawable.marker_poi_road_distribution_red));
                }else{
                    option.icon(BitmapManager.getInstance().getMarkerByDrawID(R.drawable.marker_poi_road_distribution));
                }
                MarkerBundle e = new MarkerBundle(1, option, info, info.getmRoadId(), info.getmTotalPrice());
                results.add(e);
            }
        }
        markResult(4,results);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);

        // Reads the "filterOptions" entry as an int and replaces the default filter with it.
        filterType = intOf(params, "filterOptions");
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun();
    }
}
