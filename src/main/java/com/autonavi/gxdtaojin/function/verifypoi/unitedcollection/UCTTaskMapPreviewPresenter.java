/*
 * Presenter for the task map preview. onCreate creates the data source and handleInput fills it
 * from the Intent. handleMap builds the map assembler and a location-marker callback that drives
 * the accuracy circle and the marker image. onAttachView renders either road polylines for
 * traffic-capacity tasks or a single task marker. defaultZoom starts true and is set false once
 * this presenter moves the camera. handleMap must run before onAttachView, onDetachView or
 * onDestroy, because those call mapAssembler without a null check.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.base.fragment.SingleMapFragment;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.ViewAction;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map.IndependentMapLocMarkerView;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map.UCTTaskPreviewMapAssembler;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;

import java.util.ArrayList;

public class UCTTaskMapPreviewPresenter extends CPMVPPresent<IUCTTaskMapPreviewContract
    .IView> implements IUCTTaskMapPreviewContract
    .IPresenter, IUCTTaskPreviewBizContext {

    /**
     * True until this presenter moves the camera itself. isDefaultZoom exposes it through
     * IUCTTaskPreviewBizContext.
     */
    private boolean defaultZoom = true;
    private UCTTaskPreviewMapAssembler mapAssembler;

    private IUCTTaskPreviewDataSource dataSource;
    //上下文
    private Context context;

    public UCTTaskMapPreviewPresenter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void handleInput(Intent intent) {
        // A null Intent is ignored and the data source stays empty. In that case the getStringInfo
        // call during rendering throws through checkNotNull.
        if (intent == null) {
            return;
        }
        dataSource.handleInput(intent);
    }

    /**
     * Created only in onAddAccuracyCircle. onAccCircleParamsChange uses it directly, so the circle
     * must be added before the first params change.
     */
    private Circle accCircle;

    @Override
    public void handleMap(AMap map) {
        mapAssembler = new UCTTaskPreviewMapAssembler(this);
        mapAssembler.setMap(map);
        final IndependentMapLocMarkerView view = new IndependentMapLocMarkerView();
        view.setCallback(new IndependentMapLocMarkerView.OnMapLocationCallback() {
            @Override
            public void onAccCircleParamsChange(LatLng position, float radius) {
                //更新accuracy位置
                accCircle.setCenter(position);
                accCircle.setRadius(radius);
            }

            @Override
            public void onAddAccuracyCircle() {
                //初始化精度圈
                accCircle = map.addCircle(new CircleOptions().center(new LatLng(0, 0)).radius(0)
                    .strokeColor(SingleMapFragment.strokeColor)
                    .fillColor(SingleMapFragment.fillColor)
                    .strokeWidth(1));

            }

            @Override
            public void onLocMarkerPositionChange(final Point point) {
                //loc marker位置跟新
                callView((ViewAction<IUCTTaskMapPreviewContract.IView>) view1 -> view1
                    .setLocMarkerPosition(point.x, point.y));
            }
        });
        // The marker callback is registered before init, so it is in place once the assembler
        // starts.
        mapAssembler.getMapCallback().setMapLocationMarkerView(view);
        mapAssembler.init();
    }

    @Override
    public boolean isDefaultZoom() {
        return defaultZoom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dataSource = new UCTTaskPreviewDataSourceImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapAssembler.onDestroy();
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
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

    @Override
    public void onAttachView(@NonNull IUCTTaskMapPreviewContract
                                 .IView view) {
        super.onAttachView(view);
        mapAssembler.onResume();
        callView(view1 -> renderView(view1));

    }

    private void renderView(IUCTTaskMapPreviewContract
                                .IView view) {
        view.setTitle(dataSource.getStringInfo());
        //判断类型
        if (dataSource.isTrafficCapacity()) {
            mapAssembler.getMapDrawer().draw(dataSource
                .getRoadData());
            fitCameraToRoads(view.getMapView());
        } else {
            GoldInfo2 info = dataSource.getGoldInfo();
            mapAssembler.getMapDrawer().drawSingleMarker(info);
            OriginalInfo originalInfo = new OriginalInfo(info.mOriginalInfo);
            final LatLng latLng = new LatLng(originalInfo.getLat(), originalInfo.getLng());
            // Posted so the camera move runs after the MapView has been laid out.
            view.getMapView().post(new Runnable() {
                @Override
                public void run() {
                    // In this branch the flag is cleared outside any try, just before the move.
                    defaultZoom = false;
                    mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom
                        (latLng, 16f), false);
                }
            });
        }
    }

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
                if (!hasPoints) {
                    return;
                }
                LatLngBounds bounds = boundsBuilder.build();
                // 距离屏幕边界界距离
                int margin = DisplayUtils.dp2Px(context, 10);
                // Uses the same margin on all four sides, because this screen has no bottom panel
                // to leave room for.
                CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngBoundsRect(GTAMapUtils.amend(bounds), margin, margin,
                        margin, margin);
                try {
                    //标记已移动过
                    defaultZoom = false;
                    mapAssembler.getMapCamera().move(cameraUpdate, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
