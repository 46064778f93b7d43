/*
 * Drives a map page that shows exclusive tasks (roads, road packages, yards, yard packages and AOI
 * packages) in the visible map area, and routes marker taps to detail pages. Page visibility
 * callbacks pause or resume the map assembler and decide where the camera goes: the last saved
 * position, the current location, or a deferred locate that onLocationChange completes.
 * requestData builds search parameters from the visible region and the camera zoom, hands them to
 * the biz logic, and on success stores the response and draws its markers. Marker clicks read
 * nextZoom values from that stored response, so they are ignored until a request has succeeded.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.main.CPBasePresenter;
import com.autonavi.gxdtaojin.function.main.filter.KerbsideFilterDataSource;
import com.autonavi.gxdtaojin.function.main.tasks.exclusive.map.ExclusiveTaskMapAssembler;
import com.autonavi.gxdtaojin.function.main.tasks.exclusive.map.IExclusiveTaskBizContext;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelRoadPack;
import com.autonavi.gxdtaojin.function.main.tasks.model.ParamsModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelSearchAll;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOiCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackageCluster;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackagePoint;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

/**
 * Acts both as the page presenter and as the business context given to the map assembler, which
 * calls back into onMarkerClick, onInfoWindowClick and onLocationChange.
 */
public class ExclusiveTaskPresenter extends CPBasePresenter<IExclusiveTaskContract.IView> implements IExclusiveTaskContract.IPresenter, IExclusiveTaskBizContext {
    // 默认的MapView缩放比例，首次使用的情况下
    private static final float defaultZoom = 16f;
    // 目标位置和缩放级别都未变化时，用于微调zoom的极小值
    private static final float zoomEpsilon = 0.00001f;
    private Context context;
    private ExclusiveTaskFragment fragment;
    private ExclusiveTaskMapAssembler mapAssembler;
    /**
     * Last successful response received while the page was visible; cluster clicks take their
     * nextZoom from it, and it stays null until the first such success.
     */
    private RequestModelSearchAll searchResult;
    private ParamsModelRoad roadParamModel;
    private ParamsModelRoadPack roadPackParamModel;
    /**
     * Set by afterVisible and cleared by afterInVisible; responses that arrive while it is false
     * are dropped without drawing.
     */
    private boolean pageVisible = false;
    /**
     * Set when the page becomes visible with no saved camera and no valid location yet, so that
     * the first valid location update centers the map.
     */
    private boolean pendingLocate = false;
    // true: 只看重点任务
    private boolean vipTaskOnly = false;
    // 本地的GPS点，用于将地图定位到本地GPS位置
    private PersonLocation personLocation;
    /**
     * Used for the delayed locate in onResume; its callbacks are cleared when the page hides or is
     * destroyed.
     */
    private Handler handler;

    private ExclusiveTaskBizLogic bizLogic;

    public ExclusiveTaskPresenter(Context context, ExclusiveTaskFragment fragment) {
        this.context = context;
        this.fragment = fragment;

        bizLogic = new ExclusiveTaskBizLogic();
        handler = new Handler();
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    /**
     * The assembler is created once and reused on later calls; each call only routes the given
     * child views to the proxy matching their type, and views of any other type are ignored.
     */
    @Override
    public void initMapAssembler(View... mapChildView) {
        if (mapAssembler == null) {
            mapAssembler = new ExclusiveTaskMapAssembler(this);
            mapAssembler.init();
        }

        for (View view : mapChildView) {
            if(view instanceof MapGPSView) {
                mapAssembler.getMapCallback().proxyGPSView(view);
            } else if(view instanceof MapZoomSwitchView) {
                mapAssembler.getMapCallback().proxyZoomSwitchView(view);
            } else if(view instanceof MapScaleView) {
                mapAssembler.getMapCallback().proxyScaleView(view);
            }
        }
    }

    @Override
    public void afterInVisible() {
        pageVisible = false;
        handler.removeCallbacksAndMessages(null);
        mapAssembler.onPause();
        mapAssembler.getMapCallback().resetLastCameraPosition();
    }

    @Override
    public void afterVisible() {
        // Marked visible first, so a response that arrives from now on is drawn rather than
        // dropped.
        pageVisible = true;
        // Old markers are cleared, so the page starts empty until the next response draws fresh
        // ones.
        mapAssembler.getMapDrawer().clear();
        mapAssembler.onResume();

        CameraPosition cameraPosition = mapAssembler.getMapCamera().getLastCameraPosition();
        if (cameraPosition != null) {
            // The saved position is used once, so a later visibility change without a new saved
            // position falls through to the location branch.
            mapAssembler.getMapCamera().resetLastCameraPosition();
            moveCamera(cameraPosition.target, cameraPosition.zoom);
        } else {
            // Without a valid location the camera stays where it is, and pendingLocate defers the
            // move to onLocationChange.
            if (mapAssembler.getMapCallback().getCurLocation().isValid()) {
                moveCamera(mapAssembler.getMapCallback().getCurLocation().getLatlng(), defaultZoom);
            } else {
                pendingLocate = true;
            }
        }
        // Re-syncs the filter control with vipTaskOnly, which keeps its value across hide and
        // show.
        callView(this::refreshVipFilterView);
    }

    @Override
    public void requestData() {
        // Does nothing before initMapAssembler, because the parameter builders read the visible
        // region and camera from the assembler.
        if (mapAssembler == null) {
            return;
        }

        // Logs the map-show analytics event only when the kerbside filter's main type is "全部"
        // (all).
        if (TextUtils.equals(KerbsideFilterDataSource.getInstance().getCurrentSelectedResult().getMainType(), "全部")) {
            MobclickAgent.onEvent(context, "TJ54_MINING_MAP_SHOW_TASKGET", "0");
        }

        bizLogic.requestAllTask(
                vipTaskOnly,
                context,
                new ExclusiveTaskBizLogic.ResultCallback<RequestModelSearchAll>() {
                    @Override
                    public void onSuccess(RequestModelSearchAll result) {
                        if (result.isSuccess()) {
                            // Responses that arrive after the page was hidden are discarded
                            // without updating searchResult or drawing.
                            if (!pageVisible) {
                                return;
                            }
                            searchResult = result;
                            // The no-data toast appears only when all five sections (road, road
                            // package, yard package, AOI package and yard) are null or empty;
                            // poiInfo is not checked, markers are drawn in either case, and the
                            // message depends on vipTaskOnly.
                            if (result.roadInfo == null || result.roadInfo.isNullData()) {
                                if (result.roadPackageInfo == null || result.roadPackageInfo.isNullData()) {
                                    if (result.yardPackageInfo == null || result.yardPackageInfo.isNullData()) {
                                        if (result.aoiPackageInfo == null || result.aoiPackageInfo.isNullData()) {
                                            if (result.yardInfo == null || result.yardInfo.isNullData()) {
                                                if (vipTaskOnly) {
                                                    KxToast.show(R.string.priority_road_request_tips_data_null);
                                                } else {
                                                    KxToast.show(R.string.main_road_request_tips_data_null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            mapAssembler.getMapDrawer().drawMarkers(result.poiInfo, result.roadInfo, result.roadPackageInfo, result.yardInfo, result.yardPackageInfo, result.aoiPackageInfo);
                        } else if (result.isLoginError()) {
                            // Logs out only if the user is still logged in locally. The login page
                            // opens once logout succeeds.
                            if (UserInfoManager.getInstance().checkLogin()) {
                                CPLoginAndLogoutUtils.logOut(context, new CPLoginAndLogoutUtils.OnLogOutSuccess() {
                                    @Override
                                    public void onSuccess() {
                                        showLoginPage();
                                    }
                                }, null);
                            }
                        } else {
                            // Other server errors show the server message only when it is
                            // non-empty; otherwise the failure passes silently.
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                KxToast.show(result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // Network failures always show the same error toast, whatever errMsg
                        // holds.
                        KxToast.show(R.string.main_road_request_tips_network_error);
                    }

                    private void showLoginPage() {
                        CPLoginSelectActivity.start(context, true);
                    }

                },
                buildRoadParams(),
                buildRoadPackParams(),
                buildYardParams(),
                buildYardPackParams());
    }

    /**
     * 构造道路任务搜索参数，公有和重点通用
     */
    @Nullable
    private ParamsModelRoad buildRoadParams() {
        // Reuses the single lazily created road model, so values from the previous request stay on
        // it and are overwritten field by field. If the visible region is unavailable, the method
        // returns null before touching the model.
        ParamsModelRoad paramsModel = getRoadParamModel();
        VisibleRegion region = mapAssembler.getMapTool().getVisibleRegion();
        if (region == null) {
            return null;
        }
        // The bounding box is taken from the far-left and near-right corners of the visible
        // region, which give the top-left and bottom-right.
        paramsModel.setTopLeftLat(region.farLeft.latitude);
        paramsModel.setTopLeftLng(region.farLeft.longitude);
        paramsModel.setBottomRightLat(region.nearRight.latitude);
        paramsModel.setBottomRightLng(region.nearRight.longitude);

        paramsModel.setExclusiveFlag(1);
        CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
        if (cameraPosition != null && cameraPosition.target != null) {
            // Zoom is rounded to the nearest integer: 15.6 becomes 16 and 15.4 becomes 15. If
            // there is no camera target, the zoom from the previous request stays on the reused
            // model.
            paramsModel.setZoom(Math.round(cameraPosition.zoom));
        }
        return paramsModel;
    }

    /**
     * 构造道路打包任务搜索参数，公有和重点通用
     */
    @Nullable
    private ParamsModelRoadPack buildRoadPackParams() {
        // Same steps as buildRoadParams, applied to the separate road package model.
        ParamsModelRoadPack paramsModel = getRoadPackParamModel();
        VisibleRegion region = mapAssembler.getMapTool().getVisibleRegion();
        if (region == null) {
            return null;
        }
        paramsModel.setTopLeftLat(region.farLeft.latitude);
        paramsModel.setTopLeftLng(region.farLeft.longitude);
        paramsModel.setBottomRightLat(region.nearRight.latitude);
        paramsModel.setBottomRightLng(region.nearRight.longitude);

        paramsModel.setExclusiveFlag(1);
        CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
        if (cameraPosition != null && cameraPosition.target != null) {
            paramsModel.setZoom(Math.round(cameraPosition.zoom));
        }
        return paramsModel;
    }

    /**
     * 构造园区任务搜索参数，公有和重点通用
     */
    @NonNull
    private ParamsModelYard buildYardParams() {
        // Unlike the road builders, this does not return null when the region is missing; it
        // passes the region straight to getYardModel and tags the model with product type "yard".
        VisibleRegion region = mapAssembler.getMapTool().getVisibleRegion();
        ParamsModelYard paramsModel = bizLogic.getYardModel(region);
        paramsModel.setProductType("yard");
        CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
        if (cameraPosition != null && cameraPosition.target != null) {
            paramsModel.setZoom(Math.round(cameraPosition.zoom));
        }
        return paramsModel;
    }

    /**
     * 构造园区打包任务搜索参数，公有和重点通用
     */
    @NonNull
    private ParamsModelYard buildYardPackParams() {
        VisibleRegion region = mapAssembler.getMapTool().getVisibleRegion();
        // Same as buildYardParams except for the "yard_package" product type.
        ParamsModelYard paramsModel = bizLogic.getYardModel(region);
        paramsModel.setProductType("yard_package");
        CameraPosition cameraPosition = mapAssembler.getMapCamera().getCameraPosition();
        if (cameraPosition != null && cameraPosition.target != null) {
            paramsModel.setZoom(Math.round(cameraPosition.zoom));
        }
        return paramsModel;
    }

    /**
     * Lazily creates the road model on first use and returns that same instance afterwards.
     */
    public ParamsModelRoad getRoadParamModel() {
        if (roadParamModel == null) {
            roadParamModel = new ParamsModelRoad();
        }
        return roadParamModel;
    }

    public ParamsModelRoadPack getRoadPackParamModel() {
        if (roadPackParamModel == null) {
            roadPackParamModel = new ParamsModelRoadPack();
        }
        return roadPackParamModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mapAssembler != null) {
            mapAssembler.onDestroy();
        }
    }

    @Override
    public void refresh() {
        requestData();
    }

    @Override
    public void onInfoWindowClick(IMarker marker) {
        Object object = marker.getObject();
        if (object instanceof PoiRoadTaskInfo) {
            openRoadDetailPage(marker);
        } else if (object instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
            openRoadPackageDetailPage(marker);
        }
    }

    @Override
    public void onMarkerClick(IMarker marker) {
        if (searchResult == null) {
            return;
        }
        Object object = marker.getObject();
        if (object instanceof RequestModelPoiCluster.PoiClusterInfo) {
            // poi 聚合节点
            if (searchResult.poiInfo == null) {
                return;
            }
            // POI clusters have no merge rectangle check and always zoom to poiInfo.nextZoom
            // around the marker.
            mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), searchResult.poiInfo.nextZoom), false);
        } else if (object instanceof PoiRoadTaskInfo) {
            // 公区道路任务节点
            if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
                openRoadDetailPage(marker);
            } else {
                mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
            }
        } else if (object instanceof RequestModelRoadCluster.RoadClusterInfo) {
            // 公区道路聚合节点
            if (searchResult.roadInfo == null) {
                return;
            }
            RequestModelRoadCluster.RoadClusterInfo roadClusterInfo = (RequestModelRoadCluster.RoadClusterInfo) marker.getObject();
            if (roadClusterInfo.isHasMergeRect()) {
                mapAssembler.getMapCamera().move(roadClusterInfo.getMergeRectUpdate(), false);
            } else {
                mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), searchResult.roadInfo.nextZoom), false);
            }
        } else if (object instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
            // 公区道路打包任务节点
            if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
                openRoadPackageDetailPage(marker);
            } else {
                mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
            }
        } else if (object instanceof RequestModelRoadPackageCluster.PackageClusterInfo) {
            // 公区道路打包聚合节点
            if (searchResult.roadPackageInfo == null) {
                return;
            }
            RequestModelRoadPackageCluster.PackageClusterInfo packageClusterInfo = (RequestModelRoadPackageCluster.PackageClusterInfo) marker.getObject();
            if (packageClusterInfo.isHasMergeRect()) {
                mapAssembler.getMapCamera().move(packageClusterInfo.getMergeRectUpdate(), false);
            } else {
                mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), searchResult.roadPackageInfo.nextZoom), false);
            }
        } else if (object instanceof RequestModelYardPackageCluster.YardPackageInfo) {
            // 园区打包聚合节点
            if (searchResult.yardPackageInfo == null) {
                return;
            }
            RequestModelYardPackageCluster.YardPackageInfo yardClusterInfo = (RequestModelYardPackageCluster.YardPackageInfo) marker.getObject();
            if (yardClusterInfo.isHasMergeRect()) {
                mapAssembler.getMapCamera().move(yardClusterInfo.getMergeRectUpdate(), false);
            } else {
                mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), searchResult.yardPackageInfo.nextZoom), false);
            }
        } else if (object instanceof RequestModelYardPackagePoint.YardPackagePointInfo) {
            // 园区打包任务节点
            if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
                openCommunityPackagePage(marker);
            } else {
                mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
            }
        } else if (object instanceof RequestModelAoiPackageCluster.AoiPackageInfo) {
            // AOI打包聚合节点
            if (searchResult.aoiPackageInfo == null) {
                return;
            }
            RequestModelAoiPackageCluster.AoiPackageInfo aoiClusterInfo = (RequestModelAoiPackageCluster.AoiPackageInfo) marker.getObject();
            if (aoiClusterInfo.isHasMergeRect()) {
                mapAssembler.getMapCamera().move(aoiClusterInfo.getMergeRectUpdate(), false);
            } else {
                mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), searchResult.aoiPackageInfo.nextZoom), false);
            }
        } else if (object instanceof RequestModelAoiPackagePoint.AoiPackagePointInfo) {
            // 小区打包任务节点
            if (mapAssembler.getMapDrawer().normalizeAllMarker(marker).size() <= 1) {
                openAoiPackagePage(marker);
            } else {
                mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
            }
        } else if (object instanceof RequestModelYardPOiCluster.YardPOIClusterInfo) {
            // 园区任务聚合节点
            if (searchResult.yardInfo == null) {
                return;
            }
            RequestModelYardPOiCluster.YardPOIClusterInfo yardClusterInfo = (RequestModelYardPOiCluster.YardPOIClusterInfo) marker.getObject();
            if (yardClusterInfo.isHasMergeRect()) {
                mapAssembler.getMapCamera().move(yardClusterInfo.getMergeRectUpdate(), false);
            } else {
                mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), searchResult.yardInfo.nextZoom), false);
            }
        } else if (object instanceof RequestModelYardPOI.YardPOIInfo) {
            // 园区任务节点
            mapAssembler.getMapDrawer().markerShowInfoWindow(marker);
        }
    }

    /**
     * Each open helper casts the marker object to the type the caller already checked and hands it
     * to the view.
     */
    private void openAoiPackagePage(IMarker marker) {
        RequestModelAoiPackagePoint.AoiPackagePointInfo aoiPackageInfo = (RequestModelAoiPackagePoint.AoiPackagePointInfo) marker.getObject();
        callView(view -> view.accessAoiPackagePage(aoiPackageInfo));
    }

    private void openCommunityPackagePage(IMarker marker) {
        RequestModelYardPackagePoint.YardPackagePointInfo yardPackageInfo = (RequestModelYardPackagePoint.YardPackagePointInfo) marker.getObject();
        callView(view -> view.accessCommunityPackagePage(yardPackageInfo));
    }

    private void openRoadPackageDetailPage(IMarker marker) {
        RequestModelRoadPackagePoint.PackagePointInfo pointInfo = (RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject();
        callView(view -> view.accessRoadPackageDetailPage(pointInfo.roadPackageId, pointInfo.spaceType));
    }

    private void openRoadDetailPage(IMarker marker) {
        PoiRoadTaskInfo pointInfo = (PoiRoadTaskInfo) marker.getObject();
        callView(view -> view.accessRoadDetailPage(pointInfo));
        // The analytics event is logged whenever a road task page opens, whether from a marker
        // click or an info window click.
        MobclickAgent.onEvent(context, "TJ30_MINING_ROAD_TASKBUBLLE");
    }

    @Override
    public void onLocationChange() {
        if (pendingLocate && mapAssembler.getMapCallback().getCurLocation().isValid()) {
            pendingLocate = false;
            moveCamera(mapAssembler.getMapCallback().getCurLocation().getLatlng(), defaultZoom);
        }
    }

    /**
     * Example: if the camera already targets latLng at zoom 16 and 16 is requested, zoom becomes
     * 15.99999, so the move is not a no-op and the map renders again. The current camera position
     * is read directly, so the camera must already exist.
     */
    private void moveCamera(LatLng latLng, float zoom) {
        // 位置和缩放级别都未变化时微调zoom，使地图重新渲染
        if (latLng.equals(mapAssembler.getMapCamera().getCameraPosition().target) &&
                mapAssembler.getMapCamera().getCameraPosition().zoom == zoom) {
            zoom -= zoomEpsilon;
        }
        mapAssembler.getMapCamera().move(CameraUpdateFactory.newLatLngZoom(latLng, zoom), false);
    }

    private void refreshVipFilterView(@NonNull IExclusiveTaskContract.IView view) {
        view.updateFilterVipTask(vipTaskOnly);
    }

    private void updateVipFilterView(@NonNull IExclusiveTaskContract.IView view) {
        view.updateFilterVipTask(vipTaskOnly);
    }

    @Override
    public void requestDataForVipTask() {
        vipTaskOnly = !vipTaskOnly;
        callView(ExclusiveTaskPresenter.this::updateVipFilterView);
        requestData();
    }

    @Override
    public void onResume() {
        if (handler != null && mapAssembler != null) {
            // After a one-second delay, centers the map on the best known location at the default
            // zoom, and leaves the camera alone if there is none. Nothing is posted before
            // initMapAssembler, and a pending post is cancelled by afterInVisible or onDestroy.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    personLocation = LocationSourceManager.getInstance().getBestLocation();
                    if (personLocation != null) {
                        moveCamera(new LatLng(personLocation.mLat, personLocation.mLng), defaultZoom);
                    }
                }
            }, 1000);
        }
    }
}
