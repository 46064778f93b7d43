/*
 * Callbacks the exclusive task map expects from its view context on top of IBizContext: info
 * window and marker clicks, location changes and refresh.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive.map;

import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.IBizContext;

public interface IExclusiveTaskBizContext extends IBizContext {
    void onInfoWindowClick(IMarker marker);

    void onMarkerClick(IMarker marker);

    void onLocationChange();

    void refresh();
}
