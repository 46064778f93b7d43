/*
 * Map assembler that draws on the shared map held by SingleMapFragment. It ties map registration
 * and location listening to pause and resume.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.base;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.operator.BaseMapCamera;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.MetaMapSetting;
import com.autonavi.mapcontroller.operator.MetaMapTool;
import com.autonavi.mapcontroller.view.IBizContext;

public class InternalBaseMapAssembler<D extends BaseMapDrawer, C extends InternalBaseMapCallback> extends BaseMapAssemblerProxy<D, BaseMapCamera, MetaMapTool, MetaMapSetting, C> {
    public InternalBaseMapAssembler(IBizContext bizContext) {
        super(bizContext);
    }

    @Override
    public AMap initAMap() {
        // The map is the static instance from SingleMapFragment, not a map created here.
        return SingleMapFragment.getMap();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The callback type is bounded by InternalBaseMapCallback, which is what makes
        // registerLocation and unregisterLocation available here.
        SingleMapFragment.unregister();
        getMapCallback().unregisterLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume repeats the order used in onPause: the super call first, then map registration,
        // then location observing.
        SingleMapFragment.register();
        getMapCallback().registerLocation();
    }
}
