/*
 * MVP contract for the road-pack map preview. The view handles marker taps, builds the filter
 * popup and shows the filter icon's selected state. The presenter takes over the map's GPS, zoom
 * and scale controls and reloads data on refresh.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.mappreview;

import android.view.View;

import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPView;

public interface IRoadpackMapPreviewContract {

    interface IView extends CPMVPView {

        void onMarkClick(RoadpackTaskInfo data);

        void setFilterPopWindowInfo(String[] items, int[] icons, FilterPopWindow.OnWindowEventListener listener);

        void setFilterSelected(boolean selected);
    }

    interface IPresenter extends IMVPPresent<IView> {

        void proxyMapGPSView(View view);

        void proxyMapZoomView(View view);

        void proxyMapScaleView(View view);

        void refresh();
    }
}
