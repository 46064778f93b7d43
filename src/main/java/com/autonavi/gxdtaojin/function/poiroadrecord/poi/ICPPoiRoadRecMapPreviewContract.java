/*
 * Contract between the map preview fragment and its presenter: the map setup and proxy calls, two
 * refresh kinds, and a title setter.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface ICPPoiRoadRecMapPreviewContract {

    interface IPresenter extends IMVPPresent<ICPPoiRoadRecMapPreviewContract.IView>{
        //初始化指定地图
        void handleMap(AMap map);
        void proxyMapGPSView(View view);
        void proxyMapScaleView(View view);
        void proxyMapZoomView(View view);
        /**
         * Redraws the tasks already loaded without fetching them again.
         */
        void refreshMap();
        /**
         * Starts a new data load; the drawing follows when the load completes.
         */
        void refreshMapData();
    }

    interface IView extends CPMVPView {
        void setTitle(String title);

    }
}
