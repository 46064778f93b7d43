/*
 * Draws exclusive-task markers through per-type sub-drawers and manages the selected marker.
 * drawMarkers closes any open info window and then hands drawing to the worker manager; the worker
 * cleans every sub-drawer and sends each model to one of them by type. Selecting a marker gives it
 * a bubble-less icon and a centred anchor, then pans the camera so the marker sits a third of the
 * way up the view. Before that pan it clears preventRequest, which the callback reads, so the pan
 * does not cause a refresh. Dismissing restores the bubble icon and the lower anchor.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive.map;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RequestModel;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.AoiPackageIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.IIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.RoadIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.RoadpackIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.YardPOIIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.YardPackageIndividualMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackage;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadPackMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.YardPoiMarkerInfo;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveTaskMapDrawer extends BaseMapDrawer<ExclusiveTaskMapAssembler> {

    /**
     * Vertical anchor for unselected markers, as a fraction of icon height; selected markers use
     * 0.5.
     */
    public static final float MARKER_POSITION_OFFSET = 0.8f;
    /**
     * One key shared by every drawMarkers call.
     */
    private final String workerKey = "draw_worker_marker";
    /**
     * Half-width in pixels of the square searched by normalizeAllMarker: 20 dp, for example 60 px
     * at density 3.
     */
    private int markerHitRadius;

    private IIndividualMapDrawer roadDrawer;
    private IIndividualMapDrawer roadPackDrawer;
    private IIndividualMapDrawer yardPoiDrawer;
    private IIndividualMapDrawer yardPackageDrawer;
    private IIndividualMapDrawer aoiPackageDrawer;
    /**
     * True lets the next camera refresh go ahead. markerShowInfoWindow sets it to false, and
     * isPreventRequest resets it to true when read.
     */
    private boolean preventRequest = true;

    /**
     * Last marker passed to markerShowInfoWindow; dismissing does not clear it, so a later dismiss
     * applies the unselected style to it again.
     */
    private IMarker selectedMarker;

    public ExclusiveTaskMapDrawer(ExclusiveTaskMapAssembler mapContext, IBizContext viewContext) {
        super(mapContext, viewContext);

        markerHitRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20,
                getBizContext().getViewContext().getResources().getDisplayMetrics()
        );

        // 道路单点任务绘制器，不受筛选影响
        roadDrawer = new RoadIndividualMapDrawer(this);
        roadDrawer.setInfectedByFilter(false);
        // 道路打包任务绘制器
        roadPackDrawer = new RoadpackIndividualMapDrawer(this);
        // 堆场POI任务绘制器
        yardPoiDrawer = new YardPOIIndividualMapDrawer(this);
        // 堆场打包任务绘制器
        yardPackageDrawer = new YardPackageIndividualMapDrawer(this);
        // AOI打包任务绘制器
        aoiPackageDrawer = new AoiPackageIndividualMapDrawer(this);
    }

    /**
     * Runs before every batch in drawModels, so each batch starts from cleaned sub-drawers.
     */
    private void cleanUpDrawers(){

        roadDrawer.cleanUp();
        roadPackDrawer.cleanUp();
        yardPoiDrawer.cleanUp();
        yardPackageDrawer.cleanUp();
        aoiPackageDrawer.cleanUp();
    }

    private void drawModels(RequestModel... models){

        cleanUpDrawers();
        // Null entries are skipped, and a model matching none of the checked types draws nothing.
        for(RequestModel model : models){
            if(model == null){
                continue;
            }

            // The checks run in order and the first match wins, so a model that is an instance of
            // several checked types goes to only one sub-drawer.
            if (model instanceof RequestModelRoad){
                roadDrawer.draw(model);
            }else if (model instanceof RequestModelRoadPackage){
                roadPackDrawer.draw(model);
            }else if (model instanceof RequestModelYard){
                yardPoiDrawer.draw(model);
            }else if (model instanceof RequestModelYardPackage){
                aoiPackageDrawer.draw(model);
            }else if (model instanceof RequestModelAoiPackage){
                aoiPackageDrawer.draw(model);
            }
        }
    }

    /**
     * A null array returns before the info window is closed; otherwise the window is closed at
     * once, before the queued drawing runs.
     */
    public void drawMarkers(RequestModel... models) {

        if(models == null){
            return;
        }

        markerDismissInfoWindow();

        // The lambda captures the array, so the worker draws whatever the array holds when it
        // runs.
        getWorkerManager().handle(workerKey, () -> {
            drawModels(models);
        });
    }

    /**
     * Read-and-reset: after markerShowInfoWindow sets false, the first call returns false and
     * later calls return true, so one pan blocks at most one refresh.
     */
    public boolean isPreventRequest(){

        boolean current = preventRequest;
        preventRequest = true;
        return current;
    }


    /**
     * Hides the window, moves the anchor back to 0.8 and rebuilds the icon with the bubble shown
     * for the three known payload types; a marker with any other payload keeps its icon.
     */
    public void markerDismissInfoWindow() {
        if (selectedMarker == null) {
            return;
        }

        selectedMarker.hideInfoWindow();
        selectedMarker.setAnchor(0.5f, MARKER_POSITION_OFFSET);
        if (selectedMarker.getObject() instanceof PoiRoadTaskInfo) {
            final PoiRoadTaskInfo taskInfo = (PoiRoadTaskInfo) selectedMarker.getObject();
            // Price types 2, 11 and 12 select the solid info-window style; markerShowInfoWindow
            // makes the same check.
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, new RoadMarkerInfo().setTaskColor(taskInfo.getTaskColor()).setSpaceType(taskInfo.getSpaceType()).setUseSolidInfoWindow(taskInfo.getTaskPriceType() == 2 || taskInfo.getTaskPriceType() == 11 || taskInfo.getTaskPriceType() == 12).setTotalPrice(taskInfo.getmTotalPrice()).setNeedShowBubble(true)));

        }else if (selectedMarker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo){
            final RequestModelRoadPackagePoint.PackagePointInfo pointInfo = (RequestModelRoadPackagePoint.PackagePointInfo) selectedMarker.getObject();
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, new RoadPackMarkerInfo().setTotalPrice(pointInfo.totalPrice).setSpaceType(pointInfo.spaceType).setNeedShowBubble(true).setToUseSolidInfowWindow(pointInfo.taskPriceType == 2 || pointInfo.taskPriceType == 11 || pointInfo.taskPriceType == 12).setAvailable(pointInfo.isAvailable())));
        }else if (selectedMarker.getObject() instanceof RequestModelYardPOI.YardPOIInfo) {
            final RequestModelYardPOI.YardPOIInfo pointInfo = (RequestModelYardPOI.YardPOIInfo) selectedMarker.getObject();
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, new YardPoiMarkerInfo().setTotalPrice(pointInfo.price).setNeedShowBubble(true).setEnable(pointInfo.isCanTake)));
        }
    }

    public void markerShowInfoWindow(IMarker marker) {
        // Switching to another marker restores the previous one first; selecting the same marker
        // again skips that step.
        if (selectedMarker != null && selectedMarker != marker) {
            markerDismissInfoWindow();
        }

        selectedMarker = marker;
        // The icons match those in markerDismissInfoWindow except that the bubble is hidden.
        if (marker.getObject() instanceof PoiRoadTaskInfo) {
            final PoiRoadTaskInfo taskInfo = (PoiRoadTaskInfo) marker.getObject();
            marker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, new RoadMarkerInfo().setTaskColor(taskInfo.getTaskColor()).setSpaceType(taskInfo.getSpaceType()).setUseSolidInfoWindow(taskInfo.getTaskPriceType() == 2 || taskInfo.getTaskPriceType() == 11 || taskInfo.getTaskPriceType() == 12).setTotalPrice(taskInfo.getmTotalPrice()).setNeedShowBubble(false)));

        }else if (marker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo){
            final RequestModelRoadPackagePoint.PackagePointInfo pointInfo = (RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject();
            marker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, new RoadPackMarkerInfo().setTotalPrice(pointInfo.totalPrice).setSpaceType(pointInfo.spaceType).setNeedShowBubble(false).setToUseSolidInfowWindow(pointInfo.taskPriceType == 2 || pointInfo.taskPriceType == 11 || pointInfo.taskPriceType == 12).setAvailable(pointInfo.isAvailable())));
        }else if (marker.getObject() instanceof RequestModelYardPOI.YardPOIInfo) {
            final RequestModelYardPOI.YardPOIInfo pointInfo = (RequestModelYardPOI.YardPOIInfo) marker.getObject();
            marker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, new YardPoiMarkerInfo().setTotalPrice(pointInfo.price).setNeedShowBubble(false).setEnable(pointInfo.isCanTake)));
        }
        // Centre anchor while the marker is selected, instead of MARKER_POSITION_OFFSET.
        marker.setAnchor(0.5f, 0.5f);

        VisibleRegion region = getMapContext().getMapTool().getVisibleRegion();
        // heightLat is the latitude span of the view. offset is how far the marker lies below the
        // point one third up from the bottom edge. For example, with the bottom at 30.0, the top
        // at 30.6 and the marker at 30.1: offset = 0.2 + 30.0 - 30.1 = 0.1.
        final double heightLat = region.farLeft.latitude - region.nearLeft.latitude;
        final double offset = heightLat / 3 + region.nearLeft.latitude - marker.getPosition().latitude;
        // The centre is the middle latitude minus offset; in the example that is 30.3 - 0.1 =
        // 30.2, so the view spans 29.9 to 30.5 and the marker sits 0.2, one third, above the
        // bottom. The longitude is the marker's, which centres it horizontally.
        final LatLng center = new LatLng((region.farLeft.latitude + region.nearLeft.latitude) / 2 - offset, marker.getPosition().longitude);

        // Cleared before the move so the refresh check triggered by this pan reads false and skips
        // one refresh.
        preventRequest = false;
        getMapContext().getMapCamera().move(CameraUpdateFactory.changeLatLng(center), false);

        selectedMarker.showInfoWindow();
    }

    /**
     * Collects markers from the road, road-package and yard-POI sub-drawers that lie within a
     * square of markerHitRadius pixels on each side of currentMarker; the yard-package and AOI
     * sub-drawers are not searched.
     */
    public List<IMarker> normalizeAllMarker(IMarker currentMarker){

        List<IMarker> list = new ArrayList<>();

        Point markerPoint = getMapContext().getMapTool().toScreenLocation(currentMarker.getPosition());
        int x = markerPoint.x;
        int y = markerPoint.y;

        // Screen y grows downward, so y + radius is the lower edge: topLeft is in fact the
        // south-west corner and bottomRight the north-east, the order the LatLngBounds constructor
        // takes.
        LatLng topLeft = getMapContext().getMapTool().fromScreenLocation(new Point(x - markerHitRadius, y + markerHitRadius));
        LatLng bottomRight = getMapContext().getMapTool().fromScreenLocation(new Point(x + markerHitRadius, y - markerHitRadius));

        LatLngBounds bounds = new LatLngBounds(topLeft, bottomRight);

        list.addAll(roadDrawer.obtainItemWithBounds(bounds));
        list.addAll(roadPackDrawer.obtainItemWithBounds(bounds));
        list.addAll(yardPoiDrawer.obtainItemWithBounds(bounds));

        return list;
    }
}
