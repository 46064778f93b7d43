/*
 * Pairs a view and a presenter for a capture screen. The view exposes its bottom panel, tip text
 * and price. The presenter takes the input bundle, returns the task record, builds the capture
 * intent, and wires the map's GPS, scale and zoom controls.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IUCTLaneMarkerContract {

    interface IView extends CPMVPView {

        View getBottomView();

        void setBottomTips(int resId);

        void setBottomTips(String tips);

        void setPrice(String price);
    }

    interface IPresenter extends IMVPPresent<IView> {

        void handleInput(Bundle arguments);

        GoldInfo2 obtainDataInfo();

        Intent getCaptureIntent();

        void proxyMapGPSView(View gpsView);

        void proxyMapScaleView(View scaleView);

        void proxyMapZoomView(View zoomSwitch);
    }
}
