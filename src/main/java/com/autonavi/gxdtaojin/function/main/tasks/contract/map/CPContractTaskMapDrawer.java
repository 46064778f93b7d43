/*
 * Draws road-package task items on the contract-task map and manages the info window of the one
 * selected marker. drawMapItems hides any open info window, then hands a redraw job to the worker
 * manager; the job clears the layer and passes every RequestModelRoadPackage to roadPackDrawer.
 * markerShowInfoWindow swaps the marker's icon, recentres the camera and sets needRequest to
 * false. The callback's shouldRefresh reads that flag through isNeedRequest, so the recentring
 * move triggers no data refresh. normalizeAllMarker finds the items near a marker for the info
 * window's list.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.map;

import android.graphics.Point;
import android.util.TypedValue;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RequestModel;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.IIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.RoadpackIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.PoiMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadPackMarkerInfo;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

import java.util.List;

public class CPContractTaskMapDrawer extends BaseMapDrawer<CPContractTaskMapAssembler> implements IIndividualMapDrawer.OnDrawCallback {

    /**
     * Created in the constructor with this drawer as its OnDrawCallback; drawing, cleanup and the
     * bounds query in normalizeAllMarker all go through it.
     */
    private IIndividualMapDrawer<RequestModelRoadPackage> roadPackDrawer; // 指定道路包绘制器

    /**
     * Key passed to the worker manager with every redraw job from drawMapItems.
     */
    private static final String WORKER_MARKER_TAG = "contract_draw_worker_marker";
    /**
     * Set by markerShowInfoWindow. markerDismissInfoWindow does not clear it, so a later dismissal
     * resets the same marker again.
     */
    private IMarker selectedMarker; // 当前显示信息窗口的marker


    /**
     * 20 dp converted to pixels with the business context's display metrics; at density 3.0 this
     * is 60 px, and normalizeAllMarker uses it as a half side length.
     */
    public int CIRCLE_RADIUS = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
            getBizContext().getViewContext().getResources().getDisplayMetrics());
    /**
     * One-shot suppression flag: it is false only between markerShowInfoWindow's camera move and
     * the next isNeedRequest call.
     */
    private boolean needRequest = true; // 是否需要请求数据的控制变量

    public CPContractTaskMapDrawer(CPContractTaskMapAssembler mContext, IBizContext viewContext) {
        super(mContext, viewContext);

        this.roadPackDrawer = new RoadpackIndividualMapDrawer(this);
    }

    /**
     * Clearing first makes each call replace the previous drawing. Null entries are skipped, and
     * models other than RequestModelRoadPackage are not drawn.
     */
    private void drawModels(RequestModel[] requestModels) {
        clearAll();
        for (RequestModel model : requestModels) {
            if (model == null) {
                continue;
            }
            if (model instanceof RequestModelRoadPackage) {
                roadPackDrawer.draw((RequestModelRoadPackage) model);
            }
        }
    }

    public void clearAll() {
        roadPackDrawer.cleanUp();
    }

    /**
     * A null array returns without touching the info window or the layer. An empty array still
     * dismisses the window and then clears the layer through drawModels.
     */
    public void drawMapItems(RequestModel... data) {
        if (data == null) {
            return;
        }

        // 重新绘制前，先使已显示的marker的info消失(infoWIndow可能绑定在已不存在的marker上)
        markerDismissInfoWindow();

        // The lambda captures data, and drawModels runs whenever the worker manager executes the
        // job.
        getWorkerManager().handle(WORKER_MARKER_TAG, () -> drawModels(data));
    }

    /**
     * Read-and-reset: after markerShowInfoWindow sets the flag to false, the first call returns
     * false and every later call returns true until the next selection.
     */
    public boolean isNeedRequest() {
        boolean result = needRequest;
        needRequest = true; // 每次检验后都重置needRequest为true
        return result;
    }


    /**
     * 使已显示的marker的info隐藏, 并每次只使一个marker图标重置
     */
    public void markerDismissInfoWindow() { // 使已显示的marker的info隐藏
        // Nothing has been selected yet, so there is no icon to restore.
        if (selectedMarker == null) {
            return;
        }
        selectedMarker.hideInfoWindow();
        // Restores the anchor that markerShowInfoWindow changed to 0.5, 0.5.
        selectedMarker.setAnchor(0.5f, 0.8f);

        // Each branch rebuilds the unselected icon with the bubble shown. Marker objects of any
        // other type keep their selected icon and only get the anchor reset.
        if (selectedMarker.getObject() instanceof GoldInfo2) {
            GoldInfo2 poiInfo = (GoldInfo2) selectedMarker.getObject();
            // Unlike the selected variant, this icon also carries the minimum and maximum price.
            PoiMarkerInfo markerInfo = new PoiMarkerInfo().setSpecialType(poiInfo.mSpecialType)
                    .setInternalUser(ConfigDataManager.mInsideUserStatus).setFinishType(poiInfo.mFinish_type)
                    .setTaskLevel(poiInfo.mLevel).setMaxPrice(poiInfo.mMax_price).setMinPrice(poiInfo.mMin_price).setNeedShowBubble(true);
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        } else if (selectedMarker.getObject() instanceof PoiRoadTaskInfo) {
            PoiRoadTaskInfo goldInfo = (PoiRoadTaskInfo) selectedMarker.getObject();
            // The solid info-window style is used for task price types 2, 11 and 12.
            RoadMarkerInfo markerInfo = new RoadMarkerInfo().setTaskColor(goldInfo.getTaskColor()).
                    setSpaceType(goldInfo.getSpaceType())
                    .setUseSolidInfoWindow(goldInfo.getTaskPriceType() == 2 || goldInfo.getTaskPriceType() == 11 || goldInfo.getTaskPriceType() == 12)
                    .setTotalPrice(goldInfo.getmTotalPrice()).setNeedShowBubble(true);
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        } else if (selectedMarker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
            RequestModelRoadPackagePoint.PackagePointInfo packagePointInfo = (RequestModelRoadPackagePoint.PackagePointInfo) selectedMarker.getObject();
            // Unlike the selected variant, this icon also carries spaceType.
            RoadPackMarkerInfo markerInfo = new RoadPackMarkerInfo().setTotalPrice(packagePointInfo.totalPrice)
                    .setSpaceType(packagePointInfo.spaceType).setNeedShowBubble(true)
                    .setToUseSolidInfowWindow(packagePointInfo.taskPriceType == 2 || packagePointInfo.taskPriceType == 11 || packagePointInfo.taskPriceType == 12)
                    .setAvailable(packagePointInfo.isAvailable());
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        }
    }

    /**
     * 使marker的info可显示， 并将marker移到屏幕下方
     */

    public void markerShowInfoWindow(IMarker marker) {
        // A different marker is reset first. Tapping the same marker again skips the reset and
        // simply reapplies the selected icon.
        if (selectedMarker != null && selectedMarker != marker) { // 将已显示的marker隐藏
            markerDismissInfoWindow();
        }
        selectedMarker = marker;

        // Each branch builds the selected icon with the bubble hidden, which matches the info
        // window being shown instead.
        if (marker.getObject() instanceof GoldInfo2) {
            GoldInfo2 poiInfo = (GoldInfo2) marker.getObject();
            PoiMarkerInfo markerInfo = new PoiMarkerInfo().setSpecialType(poiInfo.mSpecialType)
                    .setInternalUser(ConfigDataManager.mInsideUserStatus).setFinishType(poiInfo.mFinish_type)
                    .setTaskLevel(poiInfo.mLevel).setNeedShowBubble(false);
            marker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        } else if (marker.getObject() instanceof PoiRoadTaskInfo) {
            PoiRoadTaskInfo goldInfo = (PoiRoadTaskInfo) marker.getObject();
            RoadMarkerInfo markerInfo = new RoadMarkerInfo().setTaskColor(goldInfo.getTaskColor()).
                    setSpaceType(goldInfo.getSpaceType())
                    .setUseSolidInfoWindow(goldInfo.getTaskPriceType() == 2 || goldInfo.getTaskPriceType() == 11 || goldInfo.getTaskPriceType() == 12)
                    .setTotalPrice(goldInfo.getmTotalPrice()).setNeedShowBubble(false);
            marker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        } else if (marker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
            RequestModelRoadPackagePoint.PackagePointInfo packagePointInfo = (RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject();
            RoadPackMarkerInfo markerInfo = new RoadPackMarkerInfo().setTotalPrice(packagePointInfo.totalPrice)
                    .setNeedShowBubble(false).setToUseSolidInfowWindow(packagePointInfo.taskPriceType == 2 || packagePointInfo.taskPriceType == 11 || packagePointInfo.taskPriceType == 12)
                    .setAvailable(packagePointInfo.isAvailable());
            marker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        }

        marker.setAnchor(0.5f, 0.5f);
        VisibleRegion visibleRegion = getMapContext().getMapTool().getVisibleRegion();
        // The bias is the left edge's midpoint minus the point one third up from the near edge,
        // that is (far − near)/6. For example, near 30.0 and far 30.6 give 30.3 − 30.2 = 0.1. On a
        // north-up map, moving the centre 0.1 north of the marker places the marker one third up
        // from the bottom, leaving room above it for the window.
        double latitudeBias = (visibleRegion.farLeft.latitude + visibleRegion.nearLeft.latitude) / 2d
                - (visibleRegion.nearLeft.latitude + (visibleRegion.farLeft.latitude - visibleRegion.nearLeft.latitude) / 3d);
        LatLng centerPosition = new LatLng(marker.getPosition().latitude + latitudeBias, marker.getPosition().longitude);
        // 移动地图时不刷过程点
        needRequest = false;
        // needRequest has just been set to false, so when this move finishes the callback skips
        // its refresh.
        getMapContext().getMapCamera().move(CameraUpdateFactory.changeLatLng(centerPosition),
                false);

        // Shown last, after the icon and camera changes.
        selectedMarker.showInfoWindow();
    }


    /**
     * Builds a square of 2 × CIRCLE_RADIUS pixels around the marker's screen point. Screen y grows
     * downwards, so (x1, y1) is the south-west corner and (x2, y2) the north-east. For example,
     * point (500, 800) with radius 60 gives (440, 860) and (560, 740). It returns the items that
     * roadPackDrawer reports inside those bounds.
     */
    public List<IMarker> normalizeAllMarker(IMarker marker) {
        //判断所有距离为20的点
        LatLng p = marker.getPosition();
        Point point = getMapContext().getMapTool().toScreenLocation(p);
        int radiom = CIRCLE_RADIUS;
        int x1 = point.x - radiom;
        int y1 = point.y + radiom;
        int x2 = point.x + radiom;
        int y2 = point.y - radiom;

        LatLng latLng1 = getMapContext().getMapTool().fromScreenLocation(new Point(x1, y1));
        LatLng latLng2 = getMapContext().getMapTool().fromScreenLocation(new Point(x2, y2));
        LatLngBounds bounds = new LatLngBounds(latLng1, latLng2);

        return roadPackDrawer.obtainItemWithBounds(bounds);
    }


    /**
     * OnDrawCallback hooks; this drawer needs no per-marker or end-of-draw work, so both are
     * empty.
     */
    @Override
    public void afterPerDraw(IMarker marker) {

    }

    @Override
    public void afterFinish() {

    }

}
