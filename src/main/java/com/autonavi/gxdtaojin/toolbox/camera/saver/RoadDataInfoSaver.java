/*
 * Road capture saver that gives BaseRoadDataInfoSaver a RoadSmallMapLayout.
 */
package com.autonavi.gxdtaojin.toolbox.camera.saver;

import android.app.Activity;

import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.toolbox.camera.RoadSmallMapLayout;

public class RoadDataInfoSaver extends BaseRoadDataInfoSaver {

    private RoadSmallMapLayout smallMapLayout;

    public RoadDataInfoSaver(String fromActivity) {
        super(fromActivity);
    }

    @Override
    public void addMarkerToSmallMap(PoiRoadDetailInfo info) {
        // initSmallMapLayout must have run before this, since smallMapLayout is null until then.
        smallMapLayout.showPointMarker(info);
    }

    @Override
    public void initSmallMapLayout(Activity activity) {
        smallMapLayout = new RoadSmallMapLayout(activity);
    }

    @Override
    public SmallMapLayout getSmallMapLayout() {
        return smallMapLayout;
    }
}
