/*
 * Source of the pending road tasks drawn on the preview map: a load is started with a listener,
 * the loaded list is read afterwards, and the cache is cleared when the presenter is destroyed.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

import java.util.ArrayList;

public interface ICPPoiRoadRecMapPreviewDataSource {

    public ArrayList<PoiRoadTaskInfo> getPoiRoadTaskInfoList();

    void clearCache();

    void startLoadDataTask(ICPPoiRoadMapUploadDataSourceListerner listerner);
}
