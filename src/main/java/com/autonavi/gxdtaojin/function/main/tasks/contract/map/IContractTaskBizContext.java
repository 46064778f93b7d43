/*
 * Declares the callbacks a contract-task map screen adds to IBizContext: refresh, marker and
 * info-window clicks, and location changes.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.map;

import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.IBizContext;

public interface IContractTaskBizContext extends IBizContext {
    void refresh();

    void onMarkerClick(IMarker marker);

    void onLocationChange();

    void onInfoWindowClick(IMarker marker);
}
