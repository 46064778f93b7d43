/*
 * Adds one boolean query, isDefaultZoom, to IBizContext.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import com.autonavi.mapcontroller.view.IBizContext;

public interface IUCTTaskPreviewBizContext extends IBizContext {

    boolean isDefaultZoom();
}
