/*
 * Turns each CPRegionMarkerInfo into a map marker. The transformer builds the marker option with
 * position and icon. draw hands it to the base drawer together with a callback that attaches the
 * info object to the resulting marker, and the map callback reads that object back on click.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home.map;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RegionMarkerInfo;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.drawables.options.IMarkerOption;
import com.autonavi.mapcontroller.drawables.options.MCMarkerOption;
import com.autonavi.mapcontroller.operator.AbstractIndividualBaseDrawer;
import com.autonavi.mapcontroller.operator.IDrawerCallback;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

/**
 * 描述：区域任务Marker点
 * 文件名：IndividualRegionMarkerMapDrawer
 */
public class IndividualRegionMarkerMapDrawer extends AbstractIndividualBaseDrawer<CPRegionMarkerInfo> {
    
    /**
     * Returns null for null input. Otherwise, the coordinate gives the position, and a
     * RegionMarkerInfo built from price, bubble, my-task, completion and number selects the bitmap
     * from GTMarkerStyleManager. Completed tasks use point status 1 and all others use 2.
     */
    private ITransformer markerTransformer = (ITransformer<IMarkerOption, CPRegionMarkerInfo>) input -> {
        if (input == null) return null;
        
        IMarkerOption markerOption = new MCMarkerOption();
        
        RegionMarkerInfo regionMarkerInfo = new RegionMarkerInfo();
        markerOption.position(input.getCoordinate());
        markerOption.icon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(
                CPApplication.mContext,
                regionMarkerInfo.setTotalPrice(input.getTotalPrice())
                        .setNeedShowBubble(input.isShowBubble())
                        .setMyTask(input.isMyTask())
                        .setPointStatus(input.isCompleted() ? 1 : 2)
                        .setNumber(input.getNumber())
                )
        );

        return markerOption;
    };

    @Override
    public void draw(CPRegionMarkerInfo url) {
        mBaseMapDrawer.syncDraw(url, markerTransformer, new IDrawerCallback<IMarker, CPRegionMarkerInfo>() {
            @Override
            public boolean afterDraw(IMarker iMarker, CPRegionMarkerInfo url) {
                if (iMarker != null) {
                    // Storing the info on the marker is what lets
                    // CPRegionTaskMapCallback.onMarkerClick recover which task was tapped.
                    iMarker.setObject(url);
                }

                return false;
            }

            @Override
            public void onFinishDraw() {

            }
        });
    }
}
