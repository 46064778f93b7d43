/*
 * Keeps the user's latest location and moves the shared map's centre marker and accuracy circle to
 * it. initLocationChanged starts from the best known location, or from a placeholder when none
 * exists, creates the circle, and then goes through onLocationChanged. That method stores the
 * location and queues the marker and circle update on ThreadDispatcher's concurrent queue.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.base;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.mapcontroller.LocationWrapper;
import com.autonavi.mapcontroller.controller.IMapAssemblerContext;
import com.autonavi.mapcontroller.view.IMapLocationMarkerView;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

public class DefaultMapLocMarkerView implements IMapLocationMarkerView {

    private LocationWrapper curLocation;

    @NonNull
    @Override
    public LocationWrapper getCurLocation() {
        // Never returns null: before the first stored location it returns a freshly built wrapper.
        return curLocation != null ? curLocation : LocationWrapper.build();
    }

    @Override
    public void initLocationChanged(IMapAssemblerContext mapContext) {
        PersonLocation lastLocation = LocationSourceManager.getInstance().getBestLocation();
        // With no known location the placeholder has zero accuracy and Double.MIN_VALUE for both
        // coordinates, which is the smallest positive double and not a negative value.
        if (null == lastLocation) {
            lastLocation = new PersonLocation();
            lastLocation.mAcr = 0f;
            lastLocation.mLat = Double.MIN_VALUE;
            lastLocation.mLng = Double.MIN_VALUE;
        }
        // The circle is created before the first onLocationChanged, which then updates it.
        SingleMapFragment.createCircle();
        onLocationChanged(mapContext, LocationWrapper.build(lastLocation.mLng, lastLocation.mLat, lastLocation.mAcr));
    }

    @Override
    public void onLocationChanged(IMapAssemblerContext mapContext, LocationWrapper aLocation) {
        // A null location or a null context is ignored, and the stored location stays as it was.
        if (aLocation != null && mapContext != null) {
            curLocation = aLocation;
            final LatLng latLng = aLocation.getLatlng();
            ThreadDispatcher.concurrentQueue(new Runnable() {
                @Override
                public void run() {
                    SingleMapFragment.centerMarkerAt(mapContext.getMapTool().toScreenLocation(latLng));
                    // Accuracy is read from the field when the task runs, while the coordinates
                    // come from the value captured when it was queued.
                    SingleMapFragment.updateCircle(latLng, curLocation.getAccuracy());
                }
            });
        }
    }

    @Override
    public void updateLocation(IMapAssemblerContext mapContext, LocationWrapper curLocation) {
        // Moves only the marker; it neither stores the location nor touches the circle.
        SingleMapFragment.centerMarkerAt(mapContext.getMapTool().toScreenLocation(curLocation.getLatlng()));
    }

}
