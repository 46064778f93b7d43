/*
 * Business context that also reports whether the map is at its default zoom.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import com.autonavi.mapcontroller.view.IBizContext;

public interface ICPPoiRoadRecMapPreviewBizContext extends IBizContext {
    boolean isDefaultZoom();
}
