/*
 * Handles marker taps on the pre-work road map: a tapped marker whose attached object is a
 * PoiRoadTaskInfo goes to the listener set through setOnRoadAnnotationClickListener, and any other
 * tap falls through to the base callback. GTRoadpackPreWorkMapDrawer attaches each road's task to
 * its marker, which is what lets this match.
 */
package unnamed;

import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapCallback;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.map.GTRoadpackPreWorkMapAssembler;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.IBizContext;

/**
 * Map callback of the pre-work road list: a tap on a road's marker goes to the listener with
 * the road's task.
 */
public class GTRoadpackPreWorkMapCallback extends InternalBaseMapCallback<GTRoadpackPreWorkMapAssembler, IBizContext> {

    private GTRoadpackPreWorkMapAssembler.OnMarkerClickListener onRoadAnnotationClickListener;

    public GTRoadpackPreWorkMapCallback(GTRoadpackPreWorkMapAssembler mapContext, IBizContext bizContext) {
        super(mapContext, bizContext);
    }

    public void setOnRoadAnnotationClickListener(GTRoadpackPreWorkMapAssembler.OnMarkerClickListener listener) {
        this.onRoadAnnotationClickListener = listener;
    }

    @Override
    public boolean onMarkerClick(IMarker marker) {
        Object road = marker.getObject();
        // With no listener set, road markers also go to the base handler instead of being consumed
        // here.
        if (road instanceof PoiRoadTaskInfo && onRoadAnnotationClickListener != null) {
            onRoadAnnotationClickListener.onRoadAnnotationClick((PoiRoadTaskInfo) road);
            // Returning true reports the tap as handled by this callback.
            return true;
        }
        return super.onMarkerClick(marker);
    }
}
