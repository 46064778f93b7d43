/*
 * Supplies a task's added-road pictures from the temporary store. It fills the raw and UI lists,
 * and supplies only the added-road bad points. The task flags come from taskInfo, which must be an
 * AreaGetTaskInfo.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class GTAddRoadPicListDataSource extends GTAbstractPicListDataSource {
    @Override
    public void initSqlDataArray() {
        ArrayList<PackTaskDataInfo> packTaskDataInfoArr = new ArrayList<PackTaskDataInfo> ();
        // Copies the temp map's values in the map's iteration order.
        packTaskDataInfoArr.addAll(CPAddRoadTempDataController.getInstance().getPicDataTempMap().values());
        // addAll copies the elements now, so the reverse below leaves this raw list in map order.
        allSqlPoiDataArray.addAll(packTaskDataInfoArr);
        // The UI list is built in the reverse of the raw list's order.
        Collections.reverse(packTaskDataInfoArr);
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
        // Only added-road bad points apply here; a null set yields an empty result.
        HashSet<String> addRoadbadPointSet = task.getmAddRoadBadPointSet();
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
