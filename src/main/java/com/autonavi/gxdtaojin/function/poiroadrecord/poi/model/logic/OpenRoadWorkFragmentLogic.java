/*
 * Router logic that opens the road-task work screen for one task. setParams takes an Activity from
 * "activity" and a PoiRoadTaskInfo from "model". shouldRun allows run only when both were found,
 * and run starts RoadWorkActivity with the task id and reports success.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi.model.logic;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.record.roadrecord.RoadWorkActivity;
import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

/**
 * 道路.跨模块打开道路任务作业界面业务类
 */
@Logic("道路.跨模块打开道路任务作业界面")
public class OpenRoadWorkFragmentLogic extends BaseSyncLogic {

    private Activity activity = null;
    private PoiRoadTaskInfo taskInfo = null;

    @Override
    public boolean shouldRun() {
        return super.shouldRun() && activity != null && taskInfo != null;
    }

    @Override
    @NonNull
    public LogicResult run() {
        RoadWorkActivity.start(activity, taskInfo.getmTaskId());
        return markSuccess(Boolean.TRUE);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);

        // A value of the wrong type is ignored and the field keeps its earlier value, which is
        // null by default, so shouldRun refuses to run.
        Object obj = params.get("activity");
        if (obj instanceof Activity)
            activity = (Activity) obj;

        obj = params.get("model");
        if (obj instanceof PoiRoadTaskInfo)
            taskInfo = (PoiRoadTaskInfo) obj;
    }
}
