/*
 * Callbacks the main task map makes on its host: reload on camera moves, marker and info window
 * clicks, location updates, and the pending push info.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map;

import com.autonavi.gxdtaojin.push.GTPushInfo;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.IBizContext;

public interface IGTMainTaskBizContext extends IBizContext {

    void refresh();
    
    void onInfoWindowClick(IMarker marker);
    
    void onLocationChange();
    
    void onMarkerClick(IMarker marker);
    
    void setPushInfo(GTPushInfo pushInfo);
    
    GTPushInfo getPushInfo();
}
