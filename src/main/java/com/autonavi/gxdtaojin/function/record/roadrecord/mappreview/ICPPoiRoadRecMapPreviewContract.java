/*
 * MVP contract between the preview fragment and its presenter. The view only takes a title, while
 * the presenter takes the shared map, proxies its GPS, zoom and scale controls, and offers two
 * refresh paths.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface ICPPoiRoadRecMapPreviewContract {
    interface IView extends CPMVPView {
        void setTitle(String title);

    }

    interface IPresenter extends IMVPPresent<IView> {

        void handleMap(AMap map);

        // 代理gps
        void proxyMapGPSView(View gpsView);

        // 代理放大缩小
        void proxyMapZoomView(View zoomView);

        // 代理比例尺
        void proxyMapScaleView(View scaleView);

        /**
         * Reloads the task data; the new tasks are drawn when the load reports back.
         */
        void refreshMapData();

        /**
         * Redraws from the data already loaded, without reloading it.
         */
        void refreshMap();

    }
}
