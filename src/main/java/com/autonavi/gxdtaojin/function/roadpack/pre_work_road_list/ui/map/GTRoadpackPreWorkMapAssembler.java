/*
 * Draws a road package's task roads on an AMap and moves the camera between a view that fits every
 * road and the view the user had before. Drawing goes to GTRoadpackPreWorkMapDrawer, while road
 * clicks and the GPS and zoom controls are routed through GTRoadpackPreWorkMapCallback. The camera
 * methods use the AMap stored by setMap, so setMap must run before overviewAllRoad or
 * exitOverview. exitOverview animates back to the position that the last overviewAllRoad saved.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.List;

import unnamed.GTRoadpackPreWorkMapCallback;
import unnamed.GTRoadpackPreWorkMapDrawer;

public class GTRoadpackPreWorkMapAssembler extends InternalBaseMapAssembler<GTRoadpackPreWorkMapDrawer, GTRoadpackPreWorkMapCallback> {
    private CameraPosition savedCameraPosition;
    private int bottomPadding;
    private AMap map;

    public GTRoadpackPreWorkMapAssembler(IBizContext iBizContext, OnMarkerClickListener onMarkerClickListener) {
        super(iBizContext);
        // Road-annotation clicks reported by the map callback are forwarded to the given listener.
        getMapCallback().setOnRoadAnnotationClickListener(onMarkerClickListener);
    }

    @Override
    public IMapOperatorCallback initCallback(IBizContext iBizContext) {
        return new GTRoadpackPreWorkMapCallback(this, iBizContext);
    }

    @Override
    public IMapDrawer initMapDrawer(IBizContext iBizContext) {
        return new GTRoadpackPreWorkMapDrawer(this, iBizContext);
    }

    public void drawRoads(List<PoiRoadTaskInfo> roadTaskList) {
        getMapDrawer().drawRoads(roadTaskList);
    }

    public void overviewAllRoad(Context context, List<PoiRoadTaskInfo> roadTaskList) {
        if (roadTaskList == null) {
            return;
        }
        // Saved before any camera move, so exitOverview returns to the user's own view rather than
        // to the overview.
        savedCameraPosition = map.getCameraPosition();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PoiRoadTaskInfo roadTaskInfo : roadTaskList) {
            for (CPPolyline road : roadTaskInfo.getmRoadArray()) {
                // Null polylines are skipped, and only each polyline's start and end points go
                // into the bounds.
                if (road == null) {
                    continue;
                }
                CPPolyline.LatLng from = road.getStartPoint();
                CPPolyline.LatLng to = road.getEndPoint();

                builder.include(new LatLng(from.getmLatitude(), from.getmLongitude()));
                builder.include(new LatLng(to.getmLatitude(), to.getmLongitude()));
            }
        }
        LatLngBounds bounds = GTAMapUtils.amend(builder.build());
        // The 64dp margin applies on every side, and the bottom side also adds bottomPadding; e.g.
        // if 64dp is 192px and bottomPadding is 600, the bottom inset is 792px.
        int margin = DisplayUtils.dp2Px(context, 64);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, margin, margin, margin, bottomPadding + margin);

        // A failed animation is only logged and the camera stays put, but savedCameraPosition has
        // already been overwritten by then.
        try {
            map.animateCamera(cameraUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exitOverview() {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(savedCameraPosition));
    }

    public void setBottomPadding(int padding) {
        // WARNING: 这里假设 map的padding是0
        this.bottomPadding = padding;
    }

    @Override
    public void setMap(AMap map) {
        super.setMap(map);
        // Kept locally because overviewAllRoad and exitOverview call the camera APIs on it
        // directly.
        this.map = map;
    }

    public void setLocateView(MapGPSView locateView) {
        getMapCallback().proxyGPSView(locateView);
    }

    public void setZoomSwitchView(MapZoomSwitchView zoomSwitchView) {
        getMapCallback().proxyZoomSwitchView(zoomSwitchView);
    }

    public interface OnMarkerClickListener {
        void onRoadAnnotationClick(PoiRoadTaskInfo roadInfo);
    }
}
