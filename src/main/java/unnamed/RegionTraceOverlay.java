/*
 * Draws a region task on an AMap map: the region outline, the road as a dotted line, clustered POI
 * markers and direction arrows along the refined trace. show stores the task and point list in
 * fields and schedules redraw on ThreadDispatcher2's serial runner. redraw clears the map and
 * calls the three draw methods, which read those fields. Markers and arrows are both snapped to a
 * line built from a buffer around traceShape, and tapping a marker opens the task's album for that
 * spot.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lorvario.task.region.RegionCommunityModule;
import lorvario.taskdb.database.region.dao.TraceMapConverter;

/**
 * 细化轨迹的地图显示覆盖物。
 */
public class RegionTraceOverlay extends BaseMapOverlay {

    /**
     * Passed to GeoUtils2.buffer around traceShape in both drawTrace and drawPoiMarkers, so arrows
     * and markers snap to the same outline.
     */
    public static final int TRACE_BUFFER = 3;
    public static final int ARROW_WIDTH = 12;
    public static final int MY_LOCATION_TYPE = 5;

    public Polygon polygon;

    public List<RegionPoint> points;

    public RegionTask task;

    public RegionTraceOverlay(MapView mapView) {
        super(mapView);
    }

    /*
     * 刷新轨迹图内容
     */
    private void redraw(RegionTask task) {
        // The true argument asks AMap to keep the my-location layer while all other overlays are
        // removed.
        this.map.clear(true);
        // The parameter only decides whether to draw; the draw methods read the task and points
        // fields, which a later show call may already have replaced.
        if (null != task) {
            drawRegionPolygon();
            drawPoiMarkers();
            drawTrace();
        }
    }

    @Override
    public void onInit() {
        enableMyLocation();
    }

    /*
     * 绘制轨迹图的Region多边形
     */
    public final void drawRegionPolygon() {
        if (null == task) {
            return;
        }
        PolygonOptions polygonOptions = new PolygonOptions();

        //创建周围圈
        polygonOptions.addAll(CPCoodrsParser.parse(this.task.regionShape));

        // The fill color has alpha 00, so only the 4-pixel green stroke is visible.
        polygonOptions.strokeWidth(4).strokeColor(Color.parseColor("#00BD9D"))
                .fillColor(Color.parseColor("#00000000")).addHoles();

        polygon = this.map.addPolygon(polygonOptions);

        List<LatLng> latLngs = CPCoodrsParser.parse(this.task.roadShape);
        this.map.addPolyline(new PolylineOptions().addAll(latLngs).width(24).color(Color.parseColor("#FD9800"))
                .setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_CIRCLE)).setDottedLine(true);

    }

    public void show(final RegionTask task, final List<RegionPoint> points) {
        this.task = task;
        this.points = points;
        // Both fields are assigned before the redraw is queued, and the serial runner keeps
        // redraws from overlapping one another.
        ThreadDispatcher2.runSerial(() -> redraw(task));
    }

    /*
     * 绘制细化轨迹
     */
    public final void drawTrace() {
        if (null == task || null == task.tracePoints) {
            return;
        }

        // Each map value holds the coordinates of one trace piece, and each piece is drawn
        // separately.
        Map<Integer, String> pointsMap = TraceMapConverter.stringToObject(task.tracePoints);

        GeometryFactory geometryFactory = new GeometryFactory();
        try {
            List<LatLng> borders = CPCoodrsParser.parse(GeoUtils2.buffer(task.traceShape, TRACE_BUFFER));
            Coordinate[] coords = new Coordinate[borders.size()];
            for (int i = 0; i < borders.size(); i++) {
                coords[i] = new Coordinate(borders.get(i).longitude, borders.get(i).latitude);
            }
            // Although it is named polygon, this is a LineString built from the buffered outline,
            // with x as longitude and y as latitude; the LatLng values later are rebuilt as (getY,
            // getX).
            LineString polygon = geometryFactory.createLineString(coords);


            for (String str : pointsMap.values()) {
                List<LatLng> latLngs = StringNumberUtils.parseLatLngList(str);
                List<Point> ps = new ArrayList<>();

                for (LatLng latLng : latLngs) {
                    Point point = geometryFactory.createPoint(new Coordinate(latLng.longitude, latLng.latitude));
                    Point ref2Shape = GeoUtils2.snapToLine(point, polygon);
                    ps.add(ref2Shape);
                }

                // A piece with n snapped points gets one start marker and n-1 arrows; for three
                // points that is a marker at p0 and arrows p0→p1 and p1→p2. Pieces with one point
                // draw nothing.
                if (ps.size() > 1) {
                    for (int i = 0; i < ps.size() - 1; i++) {
                        if (i == 0) {
                            MarkerOptions startOption = new MarkerOptions();

                            startOption.position(new LatLng(ps.get(i).getY(), ps.get(i).getX()));

                            startOption.icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.icon_region_trace_start));
                            Marker startMarker = map.addMarker(startOption);
                            startMarker.setClickable(false);
                        }
                        NavigateArrowOptions options = new NavigateArrowOptions()
                                .add(new LatLng(ps.get(i).getY(), ps.get(i).getX()),
                                        new LatLng(ps.get(i + 1).getY(), ps.get(i + 1).getX())).width(ARROW_WIDTH)
                                .topColor(Color.parseColor("#00BD9D")).sideColor(Color.parseColor("#FD9800"));
                        this.map.addNavigateArrow(options);

                    }
                }


            }
        } catch (Exception e) {
        }

    }

    public final void drawPoiMarkers() {
        List<RegionPoint> currentPointList = points;
        // With no points, no markers are drawn and the click listener is not installed either.
        if (null == currentPointList || currentPointList.isEmpty()) {
            return;
        }
        Map<LatLng, List<RegionPoint>> sets = new HashMap<>();
        LatLng currentPip = currentPointList.get(0).location;
        Set<LatLng> pips = new HashSet<>();
        // 按照一定间隔对点进行分类
        for (RegionPoint point : currentPointList) {
            pips.add(point.location);
            // Points are grouped against a moving anchor. If a point is under 5 from the current
            // anchor by GeoUtils3.calculateDistance, it joins that anchor; otherwise it becomes
            // the new anchor. For A, then B at 3 from A, then C at 10 from A, this gives A:[A, B]
            // and C:[C].
            if (GeoUtils3.calculateDistance(currentPip, point.location) < 5) {
                // 间隔内视作同一位置
            } else {
                currentPip = point.location;
            }
            // A point whose exact location matches an earlier anchor rejoins that anchor's list,
            // even though only the current anchor is compared by distance.
            if (sets.containsKey(currentPip)) {
                sets.get(currentPip).add(point);
            } else {
                List<RegionPoint> pointList = new ArrayList<>();
                pointList.add(point);
                sets.put(currentPip, pointList);
            }
        }

        // Logs the number of distinct exact locations, not the number of clusters.
        Logger6.log("set_size", String.valueOf(pips.size()));

        GeometryFactory geometryFactory = new GeometryFactory();
        try {
            // task is not null-checked here; redraw's check is the only guard. Any exception from
            // this point on is swallowed and ends the drawing.
            List<LatLng> borders = CPCoodrsParser.parse(GeoUtils2.buffer(task.traceShape, TRACE_BUFFER));
            Coordinate[] coords = new Coordinate[borders.size()];
            for (int i = 0; i < borders.size(); i++) {
                coords[i] = new Coordinate(borders.get(i).longitude, borders.get(i).latitude);
            }
            LineString polygon = geometryFactory.createLineString(coords);

            for (Map.Entry<LatLng, List<RegionPoint>> entry : sets.entrySet()) {
                // 如果不是最新的一次结果则停止绘制
                if (currentPointList != points) {
                    return;
                }
                Point point = geometryFactory.createPoint(new Coordinate(entry.getKey().longitude, entry.getKey().latitude));
                Point ref2Shape = GeoUtils2.snapToLine(point, polygon);
                MarkerOptions pinOptions = new MarkerOptions();
                pinOptions.position(new LatLng(ref2Shape.getY(), ref2Shape.getX()));
                pinOptions.icon(createClusterIcon(mapView.getContext(), entry.getValue().size())
                );
                Marker marker = map.addMarker(pinOptions);
                // The marker stores the unsnapped anchor location, so a click reports that
                // location and not the position where the marker is drawn.
                marker.setObject(entry.getKey());
            }
            this.map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    LatLng latLng = (LatLng) marker.getObject();
                    // The task is read at click time, so the click uses whatever task the overlay
                    // holds at that moment.
                    if (null != latLng && null != RegionTraceOverlay.this.getTask() && RegionTraceOverlay.this.getTask().taskId != null) {
                        RegionCommunityModule.getRegionManager().openAlbumAsRegionPkgTrace(RegionTraceOverlay.this.getTask().taskId, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                    }
                    // Returning false leaves the click unconsumed for AMap's default handling.
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }


    private RegionTask getTask() {
        return this.task;
    }

    /**
     * Inflates a new view on each call, hides the count view and writes the count into the icon
     * view, then renders the view as a bitmap descriptor.
     */
    public BitmapDescriptor createClusterIcon(Context context, int num) {

        final View markerLayout = LayoutInflater.from(context).inflate(R.layout.point_marker_region_layout, null);

        final TextView numTextView = (TextView) markerLayout.findViewById(R.id.marker_num_tv);
        final TextView iconTextView = (TextView) markerLayout.findViewById(R.id.marker_type_icon);

        numTextView.setVisibility(View.GONE);
        iconTextView.setBackgroundResource(R.drawable.icon_region_location_yellow_full);

        iconTextView.setText(String.valueOf(num));

        return BitmapDescriptorFactory.fromView(markerLayout);
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public final void enableMyLocation() {
        this.map.setMyLocationEnabled(true);
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(MY_LOCATION_TYPE);
        // The stroke and fill share one blue with low alpha values of 0x20 and 0x15.
        locationStyle.strokeColor(Color.parseColor("#200091FF"));
        locationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        this.map.setMyLocationStyle(locationStyle);
    }
}
