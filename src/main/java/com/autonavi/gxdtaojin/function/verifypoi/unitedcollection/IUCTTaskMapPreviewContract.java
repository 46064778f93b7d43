/*
 * Pairs a view and a presenter for a map preview. The view exposes its map view, its title and a
 * marker position given as two floats. The presenter reads an intent, receives the AMap, and wires
 * the map's GPS, scale and zoom controls.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IUCTTaskMapPreviewContract {

    interface IView extends CPMVPView {

        View getMapView();

        void setTitle(String title);

        void setLocMarkerPosition(float x, float y);
    }

    interface IPresenter extends IMVPPresent<IView> {

        void handleInput(Intent intent);

        void handleMap(AMap mapView);

        void proxyMapGPSView(View gpsView);

        void proxyMapScaleView(View scaleView);

        void proxyMapZoomView(View zoomSwitchView);
    }
}
