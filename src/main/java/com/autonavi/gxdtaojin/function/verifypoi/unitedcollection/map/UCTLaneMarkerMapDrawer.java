/*
 * Draws a route as straight segments of fixed width and color, one per CPPolyline, plus an icon
 * marker at the route's first start point and last end point. draw replaces the earlier lines and
 * endpoint markers. New shapes go to the base class's asyncDraw together with the list that tracks
 * them, and the clear methods remove everything those lists hold from the map and then empty them.
 */
package com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.map;

import android.graphics.Color;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;
import com.autonavi.mapcontroller.controller.BaseMapAssemblerProxy;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.view.IBizContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 联采保线 底图上的控件绘制器
 */
public class UCTLaneMarkerMapDrawer<T extends BaseMapAssemblerProxy> extends BaseMapDrawer<T> {

    /**
     * Map objects from the latest draw; copy-on-write lists let the clear loops iterate over a
     * stable snapshot.
     */
    private List<Polyline> roadLines = new CopyOnWriteArrayList<Polyline>();
    private List<Marker> endpointMarkers = new CopyOnWriteArrayList<Marker>();

    private int lineWidth;
    private int lineColor;

    private BitmapDescriptor endpointIcon;

    private static final int LINE_WIDTH_DP = 5;

    public UCTLaneMarkerMapDrawer(T mContext, IBizContext viewContext) {
        super(mContext, viewContext);
        // 5 dp converted to pixels once, so the stroke width follows the view context's screen
        // density.
        lineWidth = DisplayUtils.dp2Px(viewContext.getViewContext(), LINE_WIDTH_DP);
        lineColor = Color.parseColor("#245DEF");
    }

    private void drawEndpoints(LatLng mStartPoint, LatLng mEndPoint) {
        clearEndpoint();
        ArrayList<MarkerOptions> endpoints = new ArrayList<>();
        endpoints.add(getMarkerOption(mStartPoint));
        endpoints.add(getMarkerOption(mEndPoint));

        // Clearing first keeps repeated draws from stacking endpoint markers.
        asyncDraw(endpoints, endpointMarkers);
    }

    public MarkerOptions getMarkerOption(LatLng position) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.perspective(true);
        markerOptions.draggable(false);

        // The icon is loaded on first use and reused for every later marker.
        if (null == endpointIcon) {
            endpointIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_lane_marker_endpoint);
        }
        // Anchor (0.5, 0.5) centers the icon on the point rather than hanging it above the point.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.icon(endpointIcon);

        return markerOptions;
    }

    public void clearEndpoint() {
        for (int i = 0; i < endpointMarkers.size(); i++) {
            endpointMarkers.get(i).remove();
        }
        endpointMarkers.clear();
    }

    public void clearRoadLines() {
        for (int i = 0; i < roadLines.size(); i++) {
            roadLines.get(i).remove();
        }
        roadLines.clear();
    }

    public void draw(ArrayList<CPPolyline> mRoadData) {
        // Null or empty input returns before any clearing, so the route already on the map stays.
        if (mRoadData == null || mRoadData.size() == 0) {
            return;
        }
        clearRoadLines();
        ArrayList<PolylineOptions> polyLines = new ArrayList<>();
        if (mRoadData.size() <= 0) {
            return;
        }
        // Markers go at the first segment's start and the last segment's end; for segments A→B and
        // B→C they land on A and C.
        drawEndpoints(mRoadData.get(0).getStartLatLng(), mRoadData.get(mRoadData.size() - 1).getEndLatLng());
        for (CPPolyline roadLines : mRoadData) {
            PolylineOptions polylineOptions = new PolylineOptions();
            // Each segment becomes its own two-point polyline built from the start and end points'
            // latitude and longitude.
            polylineOptions.add(new LatLng(roadLines.getStartPoint().getmLatitude(), roadLines.getStartPoint().getmLongitude()));
            polylineOptions.add(new LatLng(roadLines.getEndPoint().getmLatitude(), roadLines.getEndPoint().getmLongitude()));

            polylineOptions.width(lineWidth);
            polylineOptions.color(lineColor);

            polyLines.add(polylineOptions);
        }
        asyncDraw(polyLines, roadLines);
    }
}
