/*
 * Keeps the polylines and markers it has drawn so that each drawRoads call can remove them before
 * drawing the new list. For each road that has segments, it adds a marker built from the parent's
 * getMarkerOption and stores the road on it for GTRoadpackPreWorkMapCallback to read back on a
 * tap. Every segment is then turned into a textured polyline, and the batch is passed to asyncDraw
 * together with roadLines.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.record.roadrecord.mappreview.CPPoiRoadLaneMarkerMapDrawer;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.map.GTRoadpackPreWorkMapAssembler;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.IBizContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Draws a road package's roads before work, unfiltered: each road's segments and its price marker
 * (the record preview's style) holding its task, which the map callback hands to the click listener. Each call replaces the last one.
 */
public class GTRoadpackPreWorkMapDrawer extends CPPoiRoadLaneMarkerMapDrawer<GTRoadpackPreWorkMapAssembler> {

    /**
     * Multiplied by the screen density in drawRoads, e.g. a density of 3.0 gives a width of 30.
     */
    private static final float LINE_WIDTH = 10.0f;

    private final List<Polyline> roadLines = new CopyOnWriteArrayList<>();
    private final List<Marker> roadMarkers = new CopyOnWriteArrayList<>();
    private final InternalBitmapDescriptorFactory bitmapFactory = new InternalBitmapDescriptorFactory();

    public GTRoadpackPreWorkMapDrawer(GTRoadpackPreWorkMapAssembler mapContext, IBizContext bizContext) {
        super(mapContext, bizContext);
    }

    public void drawRoads(List<PoiRoadTaskInfo> roadTaskList) {
        for (Polyline line : roadLines) {
            line.remove();
        }
        roadLines.clear();
        for (Marker marker : roadMarkers) {
            marker.remove();
        }
        roadMarkers.clear();
        // A null list only clears the map; an empty list does the same by skipping the loop.
        if (roadTaskList == null) {
            return;
        }
        float density = SystemUtil.getDensity(CPApplication.mContext);
        for (PoiRoadTaskInfo road : roadTaskList) {
            // Roads without segments get neither a marker nor lines, so they can't be tapped.
            if (road.getmRoadArray() == null || road.getmRoadArray().isEmpty()) {
                continue;
            }
            Marker marker = drawMarker(getMarkerOption(road));
            // The road stored here is what the map callback casts back to PoiRoadTaskInfo on a
            // tap.
            marker.setObject(road);
            roadMarkers.add(marker);
            ArrayList<PolylineOptions> options = new ArrayList<>();
            // Each segment becomes its own two-point polyline from start to end, so a road of 3
            // segments yields 3 lines.
            for (CPPolyline segment : road.getmRoadArray()) {
                options.add(new PolylineOptions()
                        .add(new LatLng(segment.getStartPoint().getmLatitude(), segment.getStartPoint().getmLongitude()))
                        .add(new LatLng(segment.getEndPoint().getmLatitude(), segment.getEndPoint().getmLongitude()))
                        .width(LINE_WIDTH * density)
                        .setCustomTexture(bitmapFactory.build(R.drawable.road_with_side)));
            }
            asyncDraw(options, roadLines);
        }
    }
}
