/*
 * Saves a claimed road package and its road tasks through the two task managers, and tracks
 * whether both saves have been requested, so a caller can store each part and then ask
 * allDataStored.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.bizlogic;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;

import java.util.List;

public class RoadpackGetTaskDatabaseBizLogic {

    // 是否两个信息都落地完成
    private boolean roadpackStored = false;
    private boolean roadsStored = false;

    public RoadpackGetTaskDatabaseBizLogic() {

    }

    /**
     * True only once both store methods have been called; the flags start false and nothing here
     * resets them.
     */
    public boolean allDataStored() {
        return roadsStored && roadpackStored;
    }

    public void storeRoadpackInfo(RoadpackTaskInfo roadpackTaskInfo) {
        roadpackStored = true;

        RoadpackTaskManager.getInstance().insertData(roadpackTaskInfo);
    }

    public void storeRoadsInfo(List<PoiRoadTaskInfo> listRoadTaskInfos) {
        roadsStored = true;

        PoiRoadTaskManager.getInstance().insertAllData(listRoadTaskInfos);

    }

}
