/*
 * Supplies a task's stored pictures from the pack database as raw records and matching UI models,
 * in the same order. Its bad points combine the task's normal and added-road sets. taskInfo must
 * be an AreaGetTaskInfo.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;

import java.util.ArrayList;
import java.util.HashSet;

public class GTAreaPicListDataSource extends GTAbstractPicListDataSource {

    @Override
    public void initSqlDataArray() {
        AreaGetTaskInfo task = (AreaGetTaskInfo) this.taskInfo;
        // Loads the saved records for this task id.
        ArrayList<PackTaskDataInfo> packTaskDataInfoArr = Pack_TaskDataManager.getInstance().getPackDatas(task.getmTaskId(), 0);
         // Raw and UI lists are appended in the same order, so their indexes line up.
         allSqlPoiDataArray.addAll(packTaskDataInfoArr);
        ArrayList<GTAreaPicListModel> arr = new ArrayList<GTAreaPicListModel>(packTaskDataInfoArr.size());

        for (PackTaskDataInfo data : packTaskDataInfoArr
        ) {
            arr.add(new GTAreaPicListModel(data));
        }
        this.allPoiUIDataArray.addAll(arr);
    }

    @Override
    public HashSet<String> getBadPoints() {
        AreaGetTaskInfo task = (AreaGetTaskInfo) this.taskInfo;
        HashSet<String> hs = new HashSet<>();
        // The result is the union of both sets; either may be null and is then skipped, giving an
        // empty set if both are.
        HashSet<String> badPointSet = task.getmBadPointSet();
        HashSet<String> addRoadbadPointSet = task.getmAddRoadBadPointSet();
        if (badPointSet != null) {
            hs.addAll(badPointSet);
        }
        if (addRoadbadPointSet != null) {
            hs.addAll(addRoadbadPointSet);
        }
        return hs;
    }

    @Override
    public boolean isStreetGate() {
        // Throws ClassCastException if taskInfo is not an AreaGetTaskInfo.
        return ((AreaGetTaskInfo) this.taskInfo).isStreetGate();
    }

    @Override
    public boolean isEditTask() {
        return ((AreaGetTaskInfo) this.taskInfo).isEditTask();
    }
}
