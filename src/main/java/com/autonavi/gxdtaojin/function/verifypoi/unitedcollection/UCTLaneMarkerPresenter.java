/*
 * Presenter for the lane-marker screen. onCreate builds the map assembler and the data source, and
 * handleInput passes the incoming Bundle to the data source. On each attach, onAttachView resumes
 * the map and renders the bottom tips, the price and the road polylines, then fits the camera to
 * those roads. getCaptureIntent builds the camera Intent from the task location and the
 * door-config limits. Most methods use mapAssembler or dataSource, which stay null until onCreate
 * runs, so onCreate must come first. onDetachView pauses the map and onDestroy destroys it.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.main.CPBasePresenter;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map.UCTLaneMarkerMapAssembler;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.view.IBizContext;

import java.util.ArrayList;

public class UCTLaneMarkerPresenter extends CPBasePresenter<IUCTLaneMarkerContract
    .IView> implements IUCTLaneMarkerContract
    .IPresenter, IBizContext {

    private UCTLaneMarkerMapAssembler mapAssembler;

    private IUCTLaneMarkerDataSource dataSource;

    /**
     * A default ConfigInfo. getCaptureIntent reads its door-config accuracy and distance values
     * and passes 100 as the fallback argument to StringUtil.valueOfInt.
     */
    private ConfigInfo configInfo = new ConfigInfo();

    private Context context;

    public UCTLaneMarkerPresenter(Context context) {
        this.context = context;
    }

    /**
     * Fits the camera to a box around every road's start and end points. Only endpoints are
     * included, so the middle of a curving road can fall outside the box. The work is posted so it
     * runs after the bottom view has been measured.
     */
    private void fitCameraToRoads(final View view) {
        // 等待view准备好后再去计算缩放比例
        view.post(new Runnable() {
            @Override
            public void run() {
                LatLng start;
                LatLng end;
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                boolean hasPoints = false;
                ArrayList<CPPolyline> result = dataSource
                    .getRoadData();
                for (CPPolyline cpPolyline : result) {
                    // Null polylines are skipped; hasPoints records whether at least one point
                    // went into the builder.
                    if (cpPolyline == null) {
                        continue;
                    }
                    start = new LatLng(cpPolyline.getStartPoint().getmLatitude(), cpPolyline
                        .getStartPoint().getmLongitude());
                    end = new LatLng(cpPolyline.getEndPoint().getmLatitude(), cpPolyline
                        .getEndPoint().getmLongitude());
                    boundsBuilder.include(start);
                    boundsBuilder.include(end);
                    hasPoints = true;

                }
                // With no points there are no bounds to fit, so the camera stays where it is.
                if (!hasPoints) {
                    return;
                }
                LatLngBounds bounds = boundsBuilder.build();
                // 距离屏幕边界界距离
                int margin = DisplayUtils.dp2Px(context, 10);
                // The bottom padding adds the bottom view's measured height so the roads stay
                // above it. For example, 10dp at density 3 is 30px, and with a 200px view the
                // bottom padding is 230px.
                CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngBoundsRect(GTAMapUtils.amend(bounds), margin, margin,
                        margin, margin + view.getMeasuredHeight());
                // Any exception from the move is printed and swallowed, and the camera keeps its
                // current position.
                try {
                    mapAssembler.getMapCamera().move(cameraUpdate, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public Intent getCaptureIntent() {
        Intent intent = new Intent(context, CameraActivity.class);
        // The picture location extras come from an OriginalInfo built from the task's
        // mOriginalInfo.
        OriginalInfo info = new OriginalInfo(dataSource.getGoldInfo().mOriginalInfo);
        intent.putExtra("my_poilocation_lat", info.getLat());
        intent.putExtra("my_poilocation_lng", info.getLng());
        intent.putExtra("shootedAccuracy", StringUtil.valueOfInt(configInfo.mDoorConfig
            .mAccuracyLimit, 100));
        intent.putExtra("isNeedLocation", true);
        // The config distance limit is sent only when the environment distance-check preference is
        // on; otherwise the very large value 1000000 is sent.
        intent.putExtra("shootedDistance", CPEnvironmentActivity.EnvironmentPrefs
            .isDistanceCheckEnabled(context) ? StringUtil
            .valueOfInt(configInfo.mDoorConfig.mDistance, 100) : 1000000);
        intent.putExtra("compress_value", "2");
        intent.putExtra("takePicPath", GlobalValue.getInstance().getRootPathImage());

        return intent;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void handleInput(Bundle input) {
        dataSource.handleInput(input);
    }

    @Override
    public GoldInfo2 obtainDataInfo() {
        return dataSource.getGoldInfo();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The assembler receives this presenter as its IBizContext, which gives it access to the
        // view context.
        mapAssembler = new UCTLaneMarkerMapAssembler(this);
        mapAssembler.init();
        dataSource = new UCTLaneMarkerDataSourceImpl(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapAssembler.onDestroy();
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        // Pairs with the mapAssembler.onResume call in onAttachView, so the map is paused whenever
        // no view is attached.
        mapAssembler.onPause();
    }

    @Override
    public void proxyMapGPSView(View view) {
        mapAssembler.getMapCallback().proxyGPSView(view);
    }

    @Override
    public void proxyMapScaleView(View view) {
        mapAssembler.getMapCallback().proxyScaleView(view);
    }

    @Override
    public void proxyMapZoomView(View view) {
        mapAssembler.getMapCallback().proxyZoomSwitchView(view);
    }

    private void refreshView() {
        callView(view -> renderView(view));
    }

    private void renderView(IUCTLaneMarkerContract
        .IView view) {
        view.setBottomTips(R.string.utc_lm_bottom_tips);
        view.setPrice(dataSource.getPrice());
        // Drawing and camera fitting both read dataSource.getRoadData, so both use the same
        // polyline list.
        mapAssembler.getMapDrawer().draw(dataSource.getRoadData());
        fitCameraToRoads(view.getBottomView());
    }

    @Override
    public void onAttachView(@NonNull IUCTLaneMarkerContract.IView
                                 view) {
        super.onAttachView(view);
        mapAssembler.onResume();
        // Runs on every attach, so the tips, price, roads and camera are refreshed each time a
        // view comes back.
        refreshView();
    }
}
