/*
 * Draws one building's work map. It clears the map, outlines the building with a stroked polygon
 * and a dotted polyline, places numbered markers for groups of nearby marks, and draws navigation
 * arrows for recorded traces. drawBuildingMap stores the bundle and mark list in fields and queues
 * redraw through ThreadDispatcher.serialQueue, so drawing reads whatever fields are current when
 * the task runs. Marker and trace positions are snapped onto a buffered ring around building_coord
 * using JTS geometry. Tapping a group marker opens the album for the building at that group's
 * position.
 */
package lorvario.task.region.work.view.map;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.floor.android.log.KxLog;
import lorvario.task.region.work.view.map.CPServerCoordsParser;
import com.autonavi.gxdtaojin.toolbox.map.SpatialMathUtils;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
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

import lorvario.task.region.R;
import lorvario.task.region.RegionCommunityModule;
import lorvario.task.region.base.ui.map.BaseMapHolder;
import lorvario.task.region.work.view.viewBundle.InfoViewBundle;
import lorvario.task.region.work.view.viewBundle.MapMarkBundle;
import lorvario.taskdb.database.region.dao.TraceMapConverter;

public class MapDrawer extends BaseMapHolder {
    /**
     * Distance within which marks are merged into one marker; QueryRegionBuildingPhotosLogic uses
     * the same value to pick the photos behind a tapped marker.
     */
    public static final int COMBINE_PICTURE_METER = 5;
    /**
     * Buffer distance given to SpatialMathUtils.getBuffer around building_coord; marker and trace
     * positions are snapped onto the resulting ring.
     */
    public static final int BUILDING_BUFF_METERS = 3;
    /**
     * Width passed to every NavigateArrowOptions in drawTraceArrows.
     */
    public static final int TRACE_ARROW_WIDTH = 12;           // pixel;

    /**
     * Set by drawBuildingMap and read by the draw methods when the queued redraw runs, not as they
     * were when it was queued.
     */
    private InfoViewBundle infoBundle;
    private List<MapMarkBundle> markBundles;

    /**
     * Outline polygon from the last drawBuildingOutline, null until an outline has been drawn.
     */
    private com.amap.api.maps.model.Polygon polygon;

    public MapDrawer(MapView mapView) {
        super(mapView);
    }

    @Override
    public void onInit() {
        enableMyLocation();
    }

    private void enableMyLocation() {
        amap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        amap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Clears the map first so each pass starts empty, then draws outline, markers and arrows in
     * that order; a null bundle leaves the map cleared.
     */
    private void redraw(InfoViewBundle infoViewBundle) {
        amap.clear(true);
        if (infoViewBundle != null) {
            drawBuildingOutline();
            drawPoiMarkers();
            drawTraceArrows();
        }
    }

    private void drawBuildingOutline() {
        if (infoBundle == null)
            return;

        // The building_coord_buffer_20m ring becomes a polygon with a 4-wide green stroke.
        com.amap.api.maps.model.PolygonOptions xx = new com.amap.api.maps.model.PolygonOptions();
        xx.addAll(CPServerCoordsParser.getCoordList(infoBundle.building_coord_buffer_20m));
        // The fill color has zero alpha, so only the stroke shows and the map stays visible inside
        // the outline.
        xx.strokeWidth(4)
                .strokeColor(Color.parseColor("#00BD9D"))
                .fillColor(Color.parseColor("#00000000"))
                .addHoles();
        polygon = amap.addPolygon(xx);

        // The building_coord_buffer_10m ring is drawn as a 24-wide orange polyline with circle
        // dots.
        List<LatLng> oo = CPServerCoordsParser.getCoordList(infoBundle.building_coord_buffer_10m);
        amap.addPolyline(new PolylineOptions().addAll(oo).width(24)
                .color(Color.parseColor("#FD9800"))
                .setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_CIRCLE)).setDottedLine(true);
    }

    private void drawTraceArrows() {
        if (infoBundle == null || infoBundle.tracedMap == null)
            return;

        // tracedMap is a serialized string turned into an integer-keyed map, and only its values,
        // each one trace string, are used.
        Map<Integer, String> traceMap = TraceMapConverter.stringToObject(infoBundle.tracedMap);
        GeometryFactory geometryFactory = new GeometryFactory();
        try {
            List<LatLng>[] list = new List[1];
            // The buffered outline becomes a JTS LineString with x = longitude and y = latitude,
            // the line that the trace points are snapped to.
            list[0] = CPServerCoordsParser.getCoordList(SpatialMathUtils.getBuffer(infoBundle.building_coord, BUILDING_BUFF_METERS));
            Coordinate[] cc = new Coordinate[list[0].size()];
            for (int i = 0; i < list[0].size(); i++)
                cc[i] = new Coordinate(list[0].get(i).longitude, list[0].get(i).latitude);
            LineString befPoly = geometryFactory.createLineString(cc);
            for (String packIDTrace : traceMap.values()) {
                List<LatLng> packTraceBef = StringUtil.tranStringList2Latlng(packIDTrace);
                List<com.vividsolutions.jts.geom.Point> packTrace = new ArrayList<>();
                for (LatLng coord : packTraceBef) {
                    // Each trace coordinate is replaced by its nearest point on that line, so the
                    // arrows run along the building ring.
                    packTrace.add(SpatialMathUtils.getNearestPointInLine(geometryFactory.createPoint(new com.vividsolutions.jts.geom.Coordinate(coord.longitude, coord.latitude)), befPoly));
                }
                // A trace needs at least two snapped points; n points give n-1 arrows and one
                // start marker, e.g. 4 points give 3 arrows.
                if (packTrace.size() > 1) {
                    for (int i = 0; i < packTrace.size() - 1; i++) {
                        if (i == 0) {
                            MarkerOptions startOption = new MarkerOptions();
                            // JTS points hold longitude in X and latitude in Y, so they are
                            // swapped back when LatLng is built.
                            startOption.position(new LatLng(packTrace.get(i).getY(), packTrace.get(i).getX()));
                            startOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_region_trace_start));
                            amap.addMarker(startOption).setClickable(false);
                        }
                        amap.addNavigateArrow(new NavigateArrowOptions().add(new LatLng(packTrace.get(i).getY(), packTrace.get(i).getX()), new LatLng(packTrace.get(i + 1).getY(), packTrace.get(i + 1).getX())).width(TRACE_ARROW_WIDTH).topColor(Color.parseColor("#00BD9D")).sideColor(Color.parseColor("#FD9800")));
                    }
                }
            }

        } catch (Exception e) {

        }
    }

    private void drawPoiMarkers() {
        // Keeping the list reference lets the loop below see that drawBuildingMap replaced
        // markBundles during this pass.
        List<MapMarkBundle> drawList = markBundles;
        if (drawList == null || drawList.isEmpty())
            return;

        // Marks are grouped in list order. checkPos is the current group's anchor, and a mark
        // within COMBINE_PICTURE_METER of the anchor joins it; otherwise that mark becomes the new
        // anchor. Marks 0, 4, 8 and 10 m along a line give groups {0, 4} and {8, 10}. A new anchor
        // equal to an earlier key rejoins that earlier group.
        HashMap<LatLng, List<MapMarkBundle>> posPoi = new HashMap<>();
        LatLng checkPos = drawList.get(0).latLng;
        /*調試用*/
        Set<LatLng> hs = new HashSet();
        for (MapMarkBundle poi : drawList) {
            hs.add(poi.latLng);
            if (!(CoordinateUtil.calculateDistance(checkPos, poi.latLng) < COMBINE_PICTURE_METER)) {
                checkPos = poi.latLng;
            }
            if (posPoi.containsKey(checkPos)) {
                posPoi.get(checkPos).add(poi);
                continue;
            }
            List<MapMarkBundle> neoList = new ArrayList<>();
            neoList.add(poi);
            posPoi.put(checkPos, neoList);
        }
        // The distinct position count can exceed the number of markers drawn after grouping.
        KxLog.d("set_size", String.valueOf(hs.size()));

        GeometryFactory geometryFactory = new GeometryFactory();
        try {
            // Same buffered ring as the trace arrows, so markers sit on the line that the arrows
            // follow.
            List<LatLng> list = CPServerCoordsParser.getCoordList(SpatialMathUtils.getBuffer(infoBundle.building_coord, BUILDING_BUFF_METERS));
            Coordinate[] cc = new Coordinate[list.size()];
            for (int i = 0; i < list.size(); i++)
                cc[i] = new Coordinate(list.get(i).longitude, list.get(i).latitude);
            LineString befPoly = geometryFactory.createLineString(cc);

            for (Map.Entry<LatLng, List<MapMarkBundle>> entry : posPoi.entrySet()) {
                // Stops drawing when drawBuildingMap has installed a newer list, since that call
                // queued its own redraw for it.
                if (drawList != this.markBundles)
                    return;

                Point rp = geometryFactory.createPoint(new Coordinate(entry.getKey().longitude, entry.getKey().latitude));
                com.vividsolutions.jts.geom.Point packTrace = SpatialMathUtils.getNearestPointInLine(rp, befPoly);
                MarkerOptions startOption = new MarkerOptions();
                startOption.position(new LatLng(packTrace.getY(), packTrace.getX()));
                // The icon's label is the group size, so a group of three marks shows "3".
                startOption.icon(getBitmapDescriptor(mapView.getContext(), entry.getValue().size()));
                // The group's anchor position, not the snapped position, is stored on the marker
                // and later handed to the album.
                amap.addMarker(startOption).setObject(entry.getKey());
            }
            // Set on every pass that gets this far; it replaces any marker-click listener
            // previously set on this map and returns false, leaving the click unconsumed.
            amap.setOnMarkerClickListener((marker) -> {
                // Markers added here carry a LatLng; a marker with no object yields null and is
                // ignored.
                LatLng pos = (LatLng) marker.getObject();
                if (pos != null && infoBundle != null && infoBundle.buildingId != null) {
                    RegionCommunityModule.getRegionManager().openAlbumAsRegionPkgTrace(infoBundle.buildingId, String.valueOf(pos.latitude), String.valueOf(pos.longitude));
                }
                return false;
            });
        } catch (Exception e) {
            KxLog.d("MapDrawer", "drawPoiMarkers failed: " + e);
        }
    }

    public void drawBuildingMap(InfoViewBundle infoViewBundle, List<MapMarkBundle> list) {
        // Fields are set on the caller's thread before the redraw is queued, so an earlier queued
        // redraw that runs afterwards already draws this newer data.
        this.infoBundle = infoViewBundle;
        this.markBundles = list;
        ThreadDispatcher.serialQueue(() -> redraw(infoViewBundle));
    }

    /**
     * Inflates the marker layout, hides the number view, sets num as text on the yellow icon view,
     * and renders the whole view into a bitmap.
     */
    public BitmapDescriptor getBitmapDescriptor(Context context, int num) {

        View view = LayoutInflater.from(context).inflate(R.layout.point_marker_region_layout, null);
        TextView numTv = view.findViewById(R.id.marker_num_tv);
        TextView markTv = view.findViewById(R.id.marker_type_icon);
        numTv.setVisibility(View.GONE);
        markTv.setBackgroundResource(R.drawable.icon_region_location_yellow_full);
        markTv.setText(String.valueOf(num));

        return BitmapDescriptorFactory.fromView(view);
    }

    /**
     * Returns the last outline polygon added, or null before any outline is drawn.
     */
    public com.amap.api.maps.model.Polygon getValidPolygon() {
        return polygon;
    }
}
