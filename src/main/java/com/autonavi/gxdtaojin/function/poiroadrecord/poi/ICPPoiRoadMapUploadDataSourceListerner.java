/*
 * Callback a data source invokes when a data load finishes.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

public interface ICPPoiRoadMapUploadDataSourceListerner {
    void CPPoiRoadMapUploadDataSourceListerner();
}
