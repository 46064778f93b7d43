/*
 * Listener passed to startLoadDataTask; the presenter implements it to redraw the map.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

public interface ICPPoiRoadMapUploadDataSourceListerner {
    void CPPoiRoadMapUploadDataSourceListerner();
}
