/*
 * Draws task items of several kinds on the map and tracks which marker has its info window open.
 * drawMapItems closes any open bubble and hands drawModels to the worker manager. drawModels
 * clears every per-type drawer, then sends each RequestModel to the drawer for its class. Drawers
 * report each new marker through afterPerDraw and the end of a pass through afterFinish, and both
 * are forwarded to the map callback. selectedMarker is the state shared by markerShowInfoWindow
 * and markerDismissInfoWindow, which swap its icon and anchor between the selected and unselected
 * looks.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map.drawer;

import android.graphics.Point;
import android.text.TextUtils;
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
import com.autonavi.gxdtaojin.function.main.tasks.map.GTMainTaskMapAssembler;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelAoiPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStation;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelPoi;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoad;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackage;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYard;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPackage;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.ChargeStationMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.PoiMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.RoadPackMarkerInfo;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.YardPoiMarkerInfo;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.marker.GTMarkerStyleManager;

import java.util.ArrayList;
import java.util.List;

public class GTMainTaskMapDrawer extends BaseMapDrawer<GTMainTaskMapAssembler> implements IIndividualMapDrawer.OnDrawCallback {
    /**
     * Key under which every draw job goes to the worker manager; every call to drawMapItems uses
     * this same key.
     */
    private static final String DRAW_WORKER_KEY = "draw_worker_marker";
    /**
     * Read-and-reset flag: markerShowInfoWindow sets it to false just before moving the camera,
     * and isNeedRequest returns that value once and then restores true.
     */
    private boolean needRequest = true;
    // 点击范围向四周扩大20dp
    private int touchOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getBizContext().getViewContext().getResources().getDisplayMetrics());
    // 记录当前显示气泡的Marker对象
    private IMarker selectedMarker;

    private IIndividualMapDrawer poiDrawer = new PoiIndividualMapDrawer(this);
    private IIndividualMapDrawer chargeStationDrawer;
    private IIndividualMapDrawer roadDrawer;
    private IIndividualMapDrawer roadpackDrawer;
    private IIndividualMapDrawer yardPoiDrawer;
    private IIndividualMapDrawer yardPackageDrawer;
    private IIndividualMapDrawer aoiPackageDrawer;

    /**
     * Field initializers run after super(mContext, viewContext) returns, so touchOffset reads
     * getBizContext() only then; it converts 20dp to pixels, for example 60 px at density 3.
     */
    public GTMainTaskMapDrawer(GTMainTaskMapAssembler mContext, IBizContext viewContext) {
        super(mContext, viewContext);
        // Registers this class so each marker the POI drawer adds reaches afterPerDraw, and the
        // end of a POI draw reaches afterFinish.
        poiDrawer.setOnDrawCallback(this);
        chargeStationDrawer = new ChargeStationIndividualMapDrawer(this);
        roadDrawer = new RoadIndividualMapDrawer(this);
        roadpackDrawer = new RoadpackIndividualMapDrawer(this);
        yardPoiDrawer = new YardPOIIndividualMapDrawer(this);
        yardPackageDrawer = new YardPackageIndividualMapDrawer(this);
        aoiPackageDrawer = new AoiPackageIndividualMapDrawer(this);
    }

    /**
     * Removes the markers each per-type drawer keeps, so a new draw does not stack on top of the
     * previous one.
     */
    private void cleanUpAllDrawers() {
        poiDrawer.cleanUp();
        chargeStationDrawer.cleanUp();
        roadDrawer.cleanUp();
        roadpackDrawer.cleanUp();
        yardPoiDrawer.cleanUp();
        yardPackageDrawer.cleanUp();
        aoiPackageDrawer.cleanUp();
    }

    private void drawModels(RequestModel[] models) {
        // All earlier markers are removed before any new one is added, so each call replaces the
        // whole map content rather than adding to it; BaseMapDrawer's clear() runs after the
        // per-type cleanups.
        cleanUpAllDrawers();
        clear();
        for (RequestModel rmodel : models) {
            // Null entries are skipped, and a model whose class matches none of the branches below
            // is ignored without drawing anything.
            if (rmodel == null) {
                continue;
            }
            if (rmodel instanceof RequestModelPoi) {
                poiDrawer.draw(rmodel);
            } else if (rmodel instanceof RequestModelChargeStation) {
                chargeStationDrawer.draw(rmodel);
            } else if (rmodel instanceof RequestModelRoad) {
                roadDrawer.draw(rmodel);
            } else if (rmodel instanceof RequestModelRoadPackage) {
                roadpackDrawer.draw(rmodel);
            } else if (rmodel instanceof RequestModelYard) {
                yardPoiDrawer.draw(rmodel);
            } else if (rmodel instanceof RequestModelYardPackage) {
                aoiPackageDrawer.draw(rmodel);
            } else if (rmodel instanceof RequestModelAoiPackage) {
                aoiPackageDrawer.draw(rmodel);
            }
        }
    }

    @Override
    public void afterFinish() {
        // Tells the map callback that a draw pass has finished by pushing null in place of a
        // marker.
        getMapContext().getMapCallback().handlePushMarker(null);
    }

    @Override
    public void afterPerDraw(IMarker marker) {
        // Forwards each marker as soon as a per-type drawer has added it.
        getMapContext().getMapCallback().handlePushMarker(marker);
    }

    /**
     * 绘制地图元素
     */
    public void drawMapItems(final RequestModel... data) {
        // A null varargs array is ignored, but an empty one still clears the map, because
        // drawModels cleans up before it loops.
        if (data == null) {
            return;
        }
        // The open bubble is closed first because drawModels is about to remove all markers,
        // including the selected one.
        markerDismissInfoWindow();
        // The lambda keeps a reference to the data array, so the caller must not change that array
        // before the worker runs.
        getWorkerManager().handle(DRAW_WORKER_KEY, () -> drawModels(data));
    }

    /**
     * Returns whether a request is needed and resets the flag to true, so a false set by
     * markerShowInfoWindow is seen by one caller only. For example, after a bubble is shown the
     * first call returns false and the next call returns true.
     */
    public boolean isNeedRequest() {
        boolean request = needRequest;
        needRequest = true;
        return request;
    }

    //根据点击的任务ID 来判断是否当前地图上有，如果有显示气泡
    public boolean isPoiInList(String poiId) {

        // Searches only the POI drawer's markers. It shows the info window of the first marker
        // whose GoldInfo2 id equals poiId and stops there; an empty or null mPoiId never matches.
        List<IMarker> markers = poiDrawer.obtainMarkerList();
        for (IMarker marker : markers) {
            GoldInfo2 goldInfo2 = (GoldInfo2) marker.getObject();
            if (goldInfo2 != null && !TextUtils.isEmpty(goldInfo2.mPoiId) && goldInfo2.mPoiId.equals(poiId)) {
                markerShowInfoWindow(marker);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the selected marker to its unselected look. It hides the info window, restores the
     * 0.8 anchor the drawers use when creating markers, and rebuilds the icon from the marker's
     * attached data with the bubble flag set to true.
     */
    public void markerDismissInfoWindow() {
        // Nothing is selected, so there is nothing to restore.
        if (selectedMarker == null) {
            return;
        }
        selectedMarker.hideInfoWindow();
        selectedMarker.setAnchor(0.5f, 0.8f);
        // The icon is chosen by the class of the object attached to the marker; an object of any
        // other class keeps its current icon.
        if (selectedMarker.getObject() instanceof GoldInfo2) {
            GoldInfo2 info2 = (GoldInfo2) selectedMarker.getObject();
            PoiMarkerInfo poiMarkerInfo = new PoiMarkerInfo()//
                    .setSpecialType(info2.mSpecialType)//
                    .setInternalUser(ConfigDataManager.mInsideUserStatus)//
                    .setFinishType(info2.mFinish_type)//
                    .setTaskLevel(info2.mLevel)//
                    .setMaxPrice(info2.mMax_price)//
                    .setMinPrice(info2.mMin_price)//
                    .setNeedShowBubble(true);
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, poiMarkerInfo));
        } else if (selectedMarker.getObject() instanceof RequestModelChargeStationPoint.ChargeStationPointInfo) {
            RequestModelChargeStationPoint.ChargeStationPointInfo info2 = (RequestModelChargeStationPoint.ChargeStationPointInfo) selectedMarker.getObject();
            ChargeStationMarkerInfo markerInfo = new ChargeStationMarkerInfo()//
                    .setMaxPrice(info2.maxPrice)//
                    .setNeedShowBubble(true);
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        } else if (selectedMarker.getObject() instanceof PoiRoadTaskInfo) {
            PoiRoadTaskInfo markerInfo = (PoiRoadTaskInfo) selectedMarker.getObject();
            // The solid info window flag is true when the task price type is 2, 11 or 12, the same
            // test used when the marker is selected.
            RoadMarkerInfo roadMarkerInfo = new RoadMarkerInfo()//
                    .setTaskColor(markerInfo.getTaskColor())//
                    .setSpaceType(markerInfo.getSpaceType())//
                    .setUseSolidInfoWindow(markerInfo.getTaskPriceType() == 2 || //
                            markerInfo.getTaskPriceType() == 11 || //
                            markerInfo.getTaskPriceType() == 12)//
                    .setTotalPrice(markerInfo.getmTotalPrice())//
                    .setNeedShowBubble(true);
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, roadMarkerInfo));
        } else if (selectedMarker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
            RequestModelRoadPackagePoint.PackagePointInfo markerInfo = (RequestModelRoadPackagePoint.PackagePointInfo) selectedMarker.getObject();
            RoadPackMarkerInfo packMarkerInfo = new RoadPackMarkerInfo()//
                    .setTotalPrice(markerInfo.totalPrice)//
                    .setNeedShowBubble(true)//
                    .setSpaceType(markerInfo.spaceType)//
                    .setToUseSolidInfowWindow(markerInfo.taskPriceType == 2 || //
                            markerInfo.taskPriceType == 11 || //
                            markerInfo.taskPriceType == 12)//
                    .setAvailable(markerInfo.isAvailable());
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, packMarkerInfo));
        } else if (selectedMarker.getObject() instanceof RequestModelYardPOI.YardPOIInfo) {
            RequestModelYardPOI.YardPOIInfo markerInfo = (RequestModelYardPOI.YardPOIInfo) selectedMarker.getObject();
            YardPoiMarkerInfo packMarkerInfo = new YardPoiMarkerInfo()//
                    .setTotalPrice(markerInfo.price)//
                    .setNeedShowBubble(true)//
                    .setEnable(markerInfo.isCanTake);
            selectedMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, packMarkerInfo));
        }
    }

    /**
     * Makes selectMarker the selected marker. It restores any other selected marker first and
     * swaps in an icon with the bubble flag set to false. It then centres the anchor, moves the
     * camera so the marker sits one third up from the bottom of the screen, and opens its info
     * window.
     */
    public void markerShowInfoWindow(IMarker selectMarker) {
        // Selecting the marker that is already selected skips the restore, so only its icon is
        // rebuilt.
        if (selectedMarker != null && selectedMarker != selectMarker) {
            markerDismissInfoWindow();
        }
        selectedMarker = selectMarker;
        if (selectMarker.getObject() instanceof GoldInfo2) {
            GoldInfo2 info2 = (GoldInfo2) selectMarker.getObject();
            PoiMarkerInfo poiMarkerInfo = new PoiMarkerInfo()//
                    .setSpecialType(info2.mSpecialType)//
                    .setInternalUser(ConfigDataManager.mInsideUserStatus)//
                    .setFinishType(info2.mFinish_type)//
                    .setTaskLevel(info2.mLevel)//
                    .setNeedShowBubble(false);
            selectMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, poiMarkerInfo));
        } else if (selectMarker.getObject() instanceof RequestModelChargeStationPoint.ChargeStationPointInfo) {
            RequestModelChargeStationPoint.ChargeStationPointInfo info2 = (RequestModelChargeStationPoint.ChargeStationPointInfo) selectMarker.getObject();
            ChargeStationMarkerInfo markerInfo = new ChargeStationMarkerInfo()//
                    .setTotalPrice(info2.maxPrice)//
                    .setNeedShowBubble(false);
            selectMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, markerInfo));
        } else if (selectMarker.getObject() instanceof PoiRoadTaskInfo) {
            PoiRoadTaskInfo markerInfo = (PoiRoadTaskInfo) selectMarker.getObject();
            RoadMarkerInfo roadMarkerInfo = new RoadMarkerInfo()//
                    .setTaskColor(markerInfo.getTaskColor())//
                    .setSpaceType(markerInfo.getSpaceType())//
                    .setUseSolidInfoWindow(markerInfo.getTaskPriceType() == 2 || //
                            markerInfo.getTaskPriceType() == 11 || //
                            markerInfo.getTaskPriceType() == 12)//
                    .setTotalPrice(markerInfo.getmTotalPrice())//
                    .setNeedShowBubble(false);
            selectMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, roadMarkerInfo));
        } else if (selectMarker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
            RequestModelRoadPackagePoint.PackagePointInfo markerInfo = (RequestModelRoadPackagePoint.PackagePointInfo) selectMarker.getObject();
            RoadPackMarkerInfo packMarkerInfo = new RoadPackMarkerInfo()//
                    .setTotalPrice(markerInfo.totalPrice)//
                    .setNeedShowBubble(false)//
                    .setSpaceType(markerInfo.spaceType)//
                    .setToUseSolidInfowWindow(markerInfo.taskPriceType == 2 || //
                            markerInfo.taskPriceType == 11 || //
                            markerInfo.taskPriceType == 12)//
                    .setAvailable(markerInfo.isAvailable());
            selectMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, packMarkerInfo));
        } else if (selectMarker.getObject() instanceof RequestModelYardPOI.YardPOIInfo) {
            RequestModelYardPOI.YardPOIInfo markerInfo = (RequestModelYardPOI.YardPOIInfo) selectMarker.getObject();
            YardPoiMarkerInfo packMarkerInfo = new YardPoiMarkerInfo()//
                    .setTotalPrice(markerInfo.price)//
                    .setNeedShowBubble(false)//
                    .setEnable(markerInfo.isCanTake);
            selectMarker.setIcon(GTMarkerStyleManager.getInstance().getBitmapDescriptor(CPApplication.mContext, packMarkerInfo));
        }
        // The anchor moves from the 0.8 used when unselected to the centre of the icon.
        selectMarker.setAnchor(0.5f, 0.5f);
        VisibleRegion visibleRegion = getMapContext().getMapTool().getVisibleRegion();
        double topLat = visibleRegion.farLeft.latitude;
        double bottomLat = visibleRegion.nearLeft.latitude;
        // 移动镜头，使Marker位于屏幕下方三分之一处
        double offset = (topLat - bottomLat) / 3.0 + bottomLat - selectMarker.getPosition().latitude;
        // Shifts the camera centre so the marker lands one third above the bottom edge, with the
        // visible latitude span unchanged. Example: top 30.3, bottom 30.0 and marker 30.2 give
        // offset 0.1 + 30.0 - 30.2 = -0.1 and target 30.15 + 0.1 = 30.25. The new view spans 30.1
        // to 30.4, and 30.2 is one third of the way up.
        LatLng target = new LatLng((topLat + bottomLat) / 2.0 - offset, selectMarker.getPosition().longitude);
        // Set before the camera moves, so a caller that checks isNeedRequest after this move gets
        // false once.
        needRequest = false;
        getMapContext().getMapCamera().move(CameraUpdateFactory.changeLatLng(target), false);
        selectedMarker.showInfoWindow();
    }

    /**
     * 在扩大后的屏幕矩形内查找覆盖物
     */
    public List<IMarker> normalizeAllMarker(IMarker marker) {
        // Collects the markers near the given one so that a tap can pick among overlapping
        // markers. The marker's screen point is widened by touchOffset in each direction and
        // turned back into a LatLngBounds. That bounds is then queried in the POI, charge station,
        // road, road package and yard POI drawers.
        List<IMarker> clickMarkers = new ArrayList<>();
        final LatLngBounds searchBounds;
        Point leftScreenPoint = getMapContext().getMapTool().toScreenLocation(marker.getPosition());
        int leftX = leftScreenPoint.x;
        int leftY = leftScreenPoint.y;
        // Screen y grows downward, so (x - offset, y + offset) is the lower-left corner and maps
        // to the southwest point, while (x + offset, y - offset) maps to the northeast point;
        // LatLngBounds takes them in that order. With touchOffset 60 px and the marker at (500,
        // 800), the corners are (440, 860) and (560, 740).
        LatLng leftScreenLatLng = getMapContext().getMapTool().fromScreenLocation(new Point(leftX - touchOffset, leftY + touchOffset));
        LatLng rightScreenLatLng = getMapContext().getMapTool().fromScreenLocation(new Point(leftX + touchOffset, leftY - touchOffset));
        searchBounds = new LatLngBounds(leftScreenLatLng, rightScreenLatLng);
        // Results are appended in drawer order, so POI markers come first in the list.
        clickMarkers.addAll(poiDrawer.obtainItemWithBounds(searchBounds));
        clickMarkers.addAll(chargeStationDrawer.obtainItemWithBounds(searchBounds));
        clickMarkers.addAll(roadDrawer.obtainItemWithBounds(searchBounds));
        clickMarkers.addAll(roadpackDrawer.obtainItemWithBounds(searchBounds));
        clickMarkers.addAll(yardPoiDrawer.obtainItemWithBounds(searchBounds));
        return clickMarkers;
    }

}
