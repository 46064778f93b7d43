/*
 * Road-task saver for the camera2 screen that reuses BaseRoadDataInfoSaver and only supplies the
 * small map. initSmallMapLayout takes the RoadSmallMapView from a LorvarioCameraActivity host, and
 * addMarkerToSmallMap draws each road detail point on it.
 */
package com.autonavi.gxdtaojin.toolbox.camera2.saver;

import android.app.Activity;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.toolbox.camera.saver.BaseRoadDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera2.RoadSmallMapView;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;

public class RoadDataInfoForCamera2Saver extends BaseRoadDataInfoSaver {
    /**
     * Stays null when the host is any other activity.
     */
    private RoadSmallMapView smallMap;
    public RoadDataInfoForCamera2Saver(String fromTag) {
        super(fromTag);
    }

    @Override
    public void initSmallMapLayout(final Activity activity) {
        // smallMap is only set for LorvarioCameraActivity.
        if (activity instanceof LorvarioCameraActivity) {
            smallMap = ((LorvarioCameraActivity) activity).getSmallMapView();
        }
    }

    @Override
    public void addMarkerToSmallMap(PoiRoadDetailInfo point) {
        // Needs initSmallMapLayout to have run with a LorvarioCameraActivity first.
        smallMap.drawDetailMarker(point);
    }
}
