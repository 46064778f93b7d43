package com.autonavi.gxdtaojin.function.contract.preview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.function.contract.apply.ui.ApplyFragment;
import com.autonavi.gxdtaojin.function.contract.preview.map.ContractPreviewAssembler;
import com.autonavi.gxdtaojin.function.contract.preview.map.IContractPreviewMapBizContext;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPContractPreviewAreaInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.CPContractPreviewNetworkResult;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractMarkerInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPreviewCityInfoData;
import com.autonavi.gxdtaojin.function.main.CPBasePresenter;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.google.gson.Gson;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a city list handed in through a Bundle into the view's city list, fetches the contract
 * clusters of a chosen city around the current location, and draws each cluster as a polygon with
 * a price-and-number marker on the map. handleInputData must run before handleRequestData, which
 * reads cityInfoData, and initMapAssembler must run before any request, because requesting,
 * drawing and camera moves all go through mapAssembler. A successful response stores clusterList,
 * which marker clicks later search by cluster number to pick one of three apply bundles for the
 * view.
 */
public class CPContractPreviewPresenter extends CPBasePresenter<IContractPreviewContract.IView> implements
        IContractPreviewContract.IPresent, IContractPreviewMapBizContext {
    /**
     * Bundle key whose string value handleInputData parses as the city list.
     */
    public static final String INPUT_DATA_KEY = "input_data_key";
    
    /**
     * Worker id under which drawClusters hands off the shape drawing.
     */
    public static final String WORKER_ID_DRAWER = "worker_id_drawer";
    
    /**
     * Used for dp-to-pixel padding in the camera methods and returned by getViewContext.
     */
    private Context context;
    
    /**
     * Set by handleInputData; handleRequestData reads a city's adCode from it by list position.
     */
    private ContractPreviewCityInfoData cityInfoData;
    
    private CPContractPreviewBizLogic bizLogic;
    
    private ContractPreviewAssembler mapAssembler;
    
    /**
     * Clusters of the last successful response; null until then, so marker lookups find nothing
     * before it.
     */
    private List<CPContractPreviewAreaInfo> clusterList;
    
    public CPContractPreviewPresenter(Context context) {
        this.context = context;
        this.bizLogic = new CPContractPreviewBizLogic();
    }

    private ApplyFragment.Bundle createNormalBundle(CPContractPreviewAreaInfo model) {
        return ApplyFragment.Bundle.createBundleForNormal(model.id,
                model.cityName, model.showClusterId,
                "以下道路任务，报名地主后需以道路包任务形式领取",
                model.currentPrice,
                model.taskCount,
                model.targetRate,
                model.targetAward,
                false,
                model.coords);
    }

    /**
     * Renewal for a cluster that is not signed up; it is identical to createSignedContinueBundle
     * except that the flag is false.
     */
    private ApplyFragment.Bundle createContinueBundle(CPContractPreviewAreaInfo model) {
        return ApplyFragment.Bundle.createBundleForContinue(model.id,
                model.cityName, model.showClusterId,
                "以下道路任务，报名地主后需以道路包任务形式领取",
                model.currentPrice,
                model.taskCount,
                model.targetRate,
                model.todoCount,
                model.totalContractRate,
                false,
                model.coords,
                model.isShowTargetAward,
                model.targetAward);
    }
    
    private ApplyFragment.Bundle createSignedContinueBundle(CPContractPreviewAreaInfo model) {
        return ApplyFragment.Bundle.createBundleForContinue(model.id,
                model.cityName, model.showClusterId,
                "以下道路任务，报名地主后需以道路包任务形式领取",
                model.currentPrice,
                model.taskCount,
                model.targetRate,
                model.todoCount,
                model.totalContractRate,
                true,
                model.coords,
                model.isShowTargetAward,
                model.targetAward);
    }
    
    @Nullable
    private CPContractPreviewAreaInfo findClusterByNumber(@NonNull String number) {
        // Linear scan by cluster number; with duplicate numbers the first match in response order
        // wins.
        if (clusterList == null)
            return null;
        
        for (CPContractPreviewAreaInfo areaInfo : clusterList) {
            if (number.equals(areaInfo.cluserNO))
                return areaInfo;
        }
        
        return null;
    }
    
    /**
     * 绘制簇
     */
    private void drawClusters(List<CPContractPreviewAreaInfo> clustersList) {
        // Stored before drawing so that a click on any marker drawn below can be resolved back to
        // its cluster.
        this.clusterList = clustersList;

        final List<ContractPolygonInfo> polygonInfoList = new ArrayList<>();

        // Removes the previous city's shapes before the new ones are queued, so switching cities
        // does not stack drawings.
        mapAssembler.getMapDrawer().clear();
        getWorkerManager().handle(WORKER_ID_DRAWER, () -> drawClusterShapes(clustersList, polygonInfoList));
    }

    private void updateCityListView2(IContractPreviewContract.IView it) {
        it.updateCityListView(cityInfoData);
    }
    
    /**
     * 绘制簇形状（仅绘制，不操作相机）
     * @param areaInfoList 簇信息列表
     * @param polygonInfos 绘制好的面记录
     */
    private void drawClusterShapes(List<CPContractPreviewAreaInfo> areaInfoList, List<ContractPolygonInfo> polygonInfos) {
        for(CPContractPreviewAreaInfo areaInfo: areaInfoList) {
            
            // A cluster without coords gets neither a polygon nor a marker, so it cannot be
            // clicked.
            if (TextUtils.isEmpty(areaInfo.coords))
                continue;

            // 绘制簇形状
            ContractPolygonInfo shapeInfo = new ContractPolygonInfo();
            shapeInfo.setCoordinateData(areaInfo.coords);
            // Style 1 makes IndividualPolygonMapDrawer use its SIGNED_ colours; 0 uses the normal
            // ones.
            shapeInfo.setPolygonStyle(areaInfo.isSignUp ? 1 : 0);
            mapAssembler.getMapDrawer().drawPolygon(shapeInfo);
            polygonInfos.add(shapeInfo);

            // 绘制簇Tips
            ContractMarkerInfo tipsInfo = new ContractMarkerInfo();
            // The marker carries the cluster number, which onClickMarker uses as the key into
            // clusterList; it is placed at centerCoord rather than inside the polygon data.
            tipsInfo.setTotalPrice(String.valueOf(areaInfo.currentPrice))
                    .setNumber(areaInfo.cluserNO)
                    .setCoordinateData(areaInfo.centerCoord);
            mapAssembler.getMapDrawer().drawMarker(tipsInfo);
        }
    }

    private void handleNetworkResult(CPContractPreviewNetworkResult response) {
        // Loading is dismissed first so that it ends on every branch below, including failures.
        callView(IContractPreviewContract.IView::dismissLoading);

        if (response == null || !response.isSuccess()) {
            callView(it -> it.updateTips("服务器错误"));
            return;
        }

        // A successful but empty list shows the recruitment-ended tip and leaves the previous
        // drawing on the map.
        if (response.clusterList == null || response.clusterList.size() == 0) {
            callView(it -> it.updateTips("该城市已招募结束"));
            return;
        }

        // 画clusters
        drawClusters(response.clusterList);
        // 调整地图相机，适应coords
        fitCameraToCoords(response.coords);
    }

    private void handleRequestError(int errorNo, String errorDesc) {
        callView(IContractPreviewContract.IView::dismissLoading);
        callView(it -> it.updateTips(errorDesc));
    }

    /**
     * 调整跟随相机，视图为多边形占满
     * @param areaOrderList 多边形
     */
    public void adjustCamera(List<ContractPolygonInfo> areaOrderList) {
        // Frames the union of every vertex of every polygon with 10 dp of padding, tighter than
        // the 50 dp used by fitCameraToCoords.
        CameraUpdate cameraUpdate;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (ContractPolygonInfo orderInfo : areaOrderList) {
            List<LatLng> latLngList = orderInfo.getCoordinate();
            for (LatLng latLng : latLngList) {
                builder.include(latLng);
            }
        }

        LatLngBounds latLngBounds = builder.build();
        cameraUpdate = CameraUpdateFactory.newLatLngBounds(GTAMapUtils.amend(latLngBounds),
                DisplayUtils.dp2Px(context, 10));
        mapAssembler.getMapCamera().move(cameraUpdate, false);
    }
    
    /**
     * 获取当前视觉上能装下所有clusters的可视区域
     * @param coords 坐标串
     */
    public void fitCameraToCoords(String coords) {
        // A null string leaves the camera where it is.
        if (coords == null) return;
        
        List<LatLng> coordLatlng = CPCoodrsParser.parse(coords);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        
        for (LatLng cluster : coordLatlng) {
            builder.include(cluster);
        }
        
        // 50 dp padding keeps the outermost clusters away from the screen edges.
        int padding = DisplayUtils.dp2Px(context, 50);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                GTAMapUtils.amend(builder.build()), padding);
        mapAssembler.getMapCamera().move(cameraUpdate, false);
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void handleInputData(Bundle bundle) {
        String cityJson = bundle.getString(INPUT_DATA_KEY);
        
        // A missing or empty string returns without telling the view anything, unlike a parse
        // failure below.
        if (TextUtils.isEmpty(cityJson)) return;
        
        try {
            // Wraps the bare array as the value of a "list" key, so [{...},{...}] becomes
            // {"list":[{...},{...}]} and can be parsed into ContractPreviewCityInfoData.
            cityJson = "{" + "\"" + "list" + "\"" + ":" +  cityJson + "}";
            cityInfoData = new Gson().fromJson(cityJson, ContractPreviewCityInfoData.class);
            callView(it -> updateCityListView2(it));
        } catch (Exception e) {
            // On malformed JSON the view receives null instead of a city list.
            callView(it -> it.updateCityListView(null));
            e.printStackTrace();
        }
    }

    @Override
    public void handleRequestData(int position) {
        // Out-of-range positions are ignored; with three cities, position 3 or -1 returns before
        // loading is shown.
        if (position < 0) return;
        if (cityInfoData == null) return;
        if (cityInfoData.cityInfoList == null) return;
        if (position >= cityInfoData.cityInfoList.size()) return;
        
        String cityCode = cityInfoData.cityInfoList.get(position).adCode;

        callView(IContractPreviewContract.IView::loading);
        
        // The request sends the current GPS latitude and longitude as strings, so the map callback
        // must already exist; both result callbacks dismiss the loading started above.
        bizLogic.requestCityAreaList(cityCode,
                String.valueOf(mapAssembler.getMapCallback().getCurLocation().getLatitude()),
                String.valueOf(mapAssembler.getMapCallback().getCurLocation().getLongitude()),
                (response -> handleNetworkResult(response)),
                (errorNo, errorDesc) -> handleRequestError(errorNo, errorDesc));
    }

    @Override
    public void initMapAssembler(android.view.View... views) {
        // The assembler is created only once and reused, while init and the gesture settings run
        // again on every call.
        if(mapAssembler == null) {
            mapAssembler = new ContractPreviewAssembler(this);
        }

        mapAssembler.init();
        mapAssembler.getMapSetting().setScrollGesturesEnabled(true);
        mapAssembler.getMapSetting().setZoomGesturesEnabled(true);

        // Each passed view is routed by its type to the matching proxy; views of any other type
        // are ignored.
        for (android.view.View view : views) {
            if (view instanceof MapGPSView) {
                mapAssembler.getMapCallback().proxyGPSView(view);
            } else if (view instanceof MapZoomSwitchView) {
                mapAssembler.getMapCallback().proxyZoomSwitchView(view);
            } else if (view instanceof MapScaleView) {
                mapAssembler.getMapCallback().proxyScaleView(view);
            }
        }
    }
    
    @Override
    public void onClickMarker(@NonNull ContractMarkerInfo markerInfo) {
        final CPContractPreviewAreaInfo clickedInfo = findClusterByNumber(markerInfo.getNumber());
        // Returns silently for markers whose number matches no cluster in the current list.
        if (clickedInfo == null) return;
        // 分三种情况：已报名续约、首次报名、续约
        ApplyFragment.Bundle bundle;
        // A signed-up cluster always gets the signed renewal bundle, whatever isFirst says; only
        // unsigned clusters are split by isFirst.
        if (clickedInfo.isSignUp) {
            bundle = createSignedContinueBundle(clickedInfo);
        } else {
            if (clickedInfo.isFirst) {
                bundle = createNormalBundle(clickedInfo);
            } else {
                bundle = createContinueBundle(clickedInfo);
            }
        }
        // Calls getView() directly rather than through callView as the other view updates do.
        getView().gotoApply(bundle);
    }

    @Override
    public void recoverMapView() {
        // Does nothing before initMapAssembler has run; afterwards it only turns the scroll and
        // zoom gestures back on.
        if(mapAssembler != null) {
            mapAssembler.getMapSetting().setScrollGesturesEnabled(true);
            mapAssembler.getMapSetting().setZoomGesturesEnabled(true);
        }
    }
}
