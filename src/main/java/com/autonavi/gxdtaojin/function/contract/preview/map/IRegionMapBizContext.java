/*
 * Extends the map business context with three callbacks: a refresh request, a click on a region
 * marker, and a location change.
 */
package com.autonavi.gxdtaojin.function.contract.preview.map;

import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.mapcontroller.view.IBizContext;

public interface IRegionMapBizContext extends IBizContext {
    void refresh();

    void onClickMarker(CPRegionMarkerInfo cpRegionMarkerInfo);

    void onLocationChange();
}
