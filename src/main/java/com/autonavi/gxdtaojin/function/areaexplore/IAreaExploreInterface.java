/*
 * Splits the area-explore screen into two sides. The view side has paired success and failure
 * callbacks, each failure carrying a code and a message, for removing an area, loading its detail
 * and unlocking it. The presenter side starts those requests by area id. It also turns an
 * AreaExploreNetInfo into list items, switch-area bundles and two item positions.
 */
package com.autonavi.gxdtaojin.function.areaexplore;

import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreNetInfo;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.SwitchAreaBundle;

import java.util.ArrayList;
import java.util.List;

public interface IAreaExploreInterface {

    interface UI {

        void removeAreaSuccess();
        void removeAreaFailure(int code, String errMsg);
        void refreshDetailViews(AreaExploreNetInfo netInfo);
        void refreshDetailFailure(int code, String errMsg);
        void unlockAreaSuccess(String result);
        void unlockAreaFailure(int code, String errMsg);
    }

    interface Presenter {
        void removeArea(String areaId);
        void getDetail(String areaId);
        void unlockArea(String areaId);
        ArrayList<SwitchAreaBundle> getSwitchAreaList(AreaExploreNetInfo info);
        int getIncreasePricePosition(AreaExploreNetInfo info);
        int getIncreasePriceTaskPosition(AreaExploreNetInfo info);
        List<AreaExploreChoseInfo> transResponseForList(AreaExploreNetInfo info);
    }

}
