/*
 * Business context for the preview map, with an added flag for whether the default zoom applies.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import com.autonavi.mapcontroller.view.IBizContext;

public interface ICPPoiRoadRecMapPreviewBizContext extends IBizContext {
    boolean isDefaultZoom();
}
