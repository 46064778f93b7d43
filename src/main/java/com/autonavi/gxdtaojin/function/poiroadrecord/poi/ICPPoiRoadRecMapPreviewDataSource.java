/*
 * Source of tasks awaiting submission, with an asynchronous load, a getter for the current list
 * and a cache reset.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.ArrayList;

public interface ICPPoiRoadRecMapPreviewDataSource {
    ArrayList<PoiRoadTaskInfo> getPoiRoadTaskInfoList();
    /**
     * The listener is notified once loading ends, after which getPoiRoadTaskInfoList reflects the
     * new data.
     */
    void startLoadDataTask(ICPPoiRoadMapUploadDataSourceListerner listerner);
    void clearCache();
}
