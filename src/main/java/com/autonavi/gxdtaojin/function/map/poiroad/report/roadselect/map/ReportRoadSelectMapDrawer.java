/*
 * Draws the road segments of a PoiRoadTaskInfo on the map as two-point textured polylines and
 * keeps them in lineMap, keyed by road id. That map is the state shared by recoloring, length
 * lookup, click hit-testing and the read-only view. Drawing is queued on the worker manager and
 * only fills lineMap when it is empty, so later calls leave existing lines alone and just report
 * whether this was the first load. changeLineColor swaps a line for a redrawn copy with a new
 * texture, and obtainRoadIdByClick maps a tap to the nearest drawn line in screen space.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.roadselect.map;

import android.graphics.Point;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.toolbox.functional.InnerBooleanConsumer;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.view.IBizContext;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ReportRoadSelectMapDrawer extends BaseMapDrawer<ReportRoadSelectMapAssembler> {

    private static final String ROAD_LINE_TAG = "road_line_drawer";

    /**
     * Fallback of 10 pixels; the constructor replaces it with 10 dp converted to pixels for the
     * view's display.
     */
    private float lineWidth = 10.0f;

    /**
     * Concurrent map because lines are added from the worker task while other methods read it;
     * each road id maps to at most one polyline.
     */
    private Map<String, Polyline> lineMap = new ConcurrentHashMap<>();

    public ReportRoadSelectMapDrawer(ReportRoadSelectMapAssembler mContext, IBizContext viewContext) {
        super(mContext, viewContext);
        lineWidth = DisplayUtils.dp2Px(viewContext.getViewContext(), 10);
    }

    public void drawRoadLine(PoiRoadTaskInfo roadInfo, boolean useOriginColor, InnerBooleanConsumer insetListener) {
        // Hands the work to the worker manager under ROAD_LINE_TAG instead of drawing on the
        // caller's thread; loadRoadLines is marked @WorkerThread.
        getWorkerManager().handle(ROAD_LINE_TAG, () -> drawRoadLinesIfEmpty(roadInfo, useOriginColor, insetListener));
    }

    private void drawRoadLinesIfEmpty(PoiRoadTaskInfo roadInfo, boolean useOriginColor, InnerBooleanConsumer insetListener) {
        boolean isFirstLoad = false;
        // Lines are loaded only when none exist yet, and the listener gets true for that load and
        // false otherwise. If loading adds nothing, the map stays empty and the next call loads
        // again.
        if (lineMap.size() == 0) {
            loadRoadLines(roadInfo, useOriginColor);
            isFirstLoad = true;
        }
        if (insetListener != null) {
            insetListener.accept(isFirstLoad);
        }
    }


    @WorkerThread
    private void loadRoadLines(PoiRoadTaskInfo roadInfo, boolean useOriginColor) {
        List<AreaRoadCheckInfo> roadCheckInfoList = roadInfo.getmRoadCheckArray();
        // Check entries take priority: the plain road array is drawn only when there are no check
        // entries and useOriginColor is true.
        if (roadCheckInfoList != null && roadCheckInfoList.size() > 0) {
            for (AreaRoadCheckInfo checkInfo : roadCheckInfoList) {
                if (checkInfo == null) {
                    continue;
                }
                // Entries with no road, or with a road whose id is empty, are skipped.
                boolean isLocalData = checkInfo.getmRoad() != null && TextUtils.isEmpty(checkInfo.getmRoad().getRoadId());
                CPPolyline curRoad = checkInfo.getmRoad();
                if (curRoad == null || isLocalData) {
                    continue;
                }
                // Texture choice: code 100 uses road_with_side and is drawn only when
                // useOriginColor is set, code 105 uses road_with_side_endpoint, and any other code
                // uses road_with_side_wrong.
                int imgId = R.drawable.road_with_side_wrong;
                if (checkInfo.getmCode() == 100) {
                    if (!useOriginColor) {
                        continue;
                    } else {
                        imgId = R.drawable.road_with_side;
                    }
                }
                if (checkInfo.getmCode() == 105) {
                    imgId = R.drawable.road_with_side_endpoint;
                }
                Polyline curLine = createPolyline(curRoad, imgId, lineWidth);
                // If the worker thread was interrupted, the line just drawn is removed and loading
                // stops, so it is never left on the map untracked; lines already in lineMap stay.
                if (Thread.currentThread().isInterrupted() && curLine != null) {
                    curLine.remove();
                    return;
                }
                // A null line means createPolyline failed, so that road is skipped.
                if (curLine != null)
                    replacePolyline(lineMap, curRoad.getRoadId(), curLine);
            }
        } else if(useOriginColor && roadInfo.getmRoadArray() != null && roadInfo.getmRoadArray().size() > 0) {
            for (CPPolyline curRoad : roadInfo.getmRoadArray()) {
                Polyline curLine = createPolyline(curRoad, R.drawable.road_with_side, lineWidth);
                if (Thread.currentThread().isInterrupted() && curLine != null) {
                    curLine.remove();
                    return;
                }
                if (curLine != null)
                    replacePolyline(lineMap, curRoad.getRoadId(), curLine);
            }
        }
    }

    /**
     * Draws a straight line from the road's start point to its end point only, with the given
     * texture and width; any exception while judging sides or drawing is logged and yields null.
     */
    private Polyline createPolyline(CPPolyline cpPolyline, int img, float width) {
        try {
            CPPolyline.judgeSide(cpPolyline);
            PolylineOptions options = new PolylineOptions();
            options.add(new LatLng(cpPolyline.getStartPoint().getmLatitude(), cpPolyline.getStartPoint().getmLongitude()));
            options.add(new LatLng(cpPolyline.getEndPoint().getmLatitude(), cpPolyline.getEndPoint().getmLongitude()));
            options.width(width);
            options.setCustomTexture(BitmapDescriptorFactory.fromResource(img));
            return drawPolyline(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes any polyline already stored under the id from the map before storing the new one, so
     * a duplicate id never leaves two lines drawn.
     */
    private void replacePolyline(Map<String, Polyline> lineMap, String id, Polyline polyline) {
        Polyline origin = lineMap.get(id);
        if (origin != null) {
            origin.remove();
            lineMap.remove(id);
        }
        lineMap.put(id, polyline);
    }

    public void changeLineColor(PoiRoadTaskInfo roadInfo, String roadId, boolean isSelect) {
        // Selected roads get road_with_side_selected. Otherwise the texture comes from the first
        // check entry with the same road id, using the load rules; with no check array, or no
        // match (code stays 100), road_with_side is used.
        int newImgId = R.drawable.road_with_side;
        if (isSelect) {
            newImgId = R.drawable.road_with_side_selected;
        } else {
            List<AreaRoadCheckInfo> roadCheckInfoList = null;
            int code = 100;
            if (roadInfo != null && roadInfo.getmRoadCheckArray() != null && roadInfo.getmRoadCheckArray().size() > 0) {
                roadCheckInfoList = roadInfo.getmRoadCheckArray();
                for (AreaRoadCheckInfo checkInfo : roadCheckInfoList) {
                    if (checkInfo == null) {
                        continue;
                    }
                    CPPolyline curRoad = checkInfo.getmRoad();
                    if (curRoad != null && TextUtils.equals(curRoad.getRoadId(), roadId)) {
                        code = checkInfo.getmCode();
                        break;
                    }
                }
                if (code != 100) {
                    newImgId = R.drawable.road_with_side_wrong;
                }
                if (code == 105) {
                    newImgId = R.drawable.road_with_side_endpoint;
                }
            }
        }
        // A new polyline with the stored line's points and the new texture is drawn and stored
        // first, and the old one is removed afterwards.
        PolylineOptions newOptions = new PolylineOptions();
        Polyline newLine = lineMap.get(roadId);
        newOptions.addAll(newLine.getPoints());
        newOptions.width(lineWidth);
        newOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(newImgId));
        lineMap.put(roadId, drawPolyline(newOptions));
        newLine.remove();
    }

    public float getLineDistanceById(String roadId) {
        Polyline polyline = lineMap.get(roadId);
        if (polyline == null) {
            return 0;
        }
        float distance = 0;
        // Sums the distance between each pair of consecutive points, in metres as AMapUtils
        // returns it; for the two-point lines drawn here this is the start-to-end distance.
        // Unknown ids give 0.
        List<LatLng> latLngs = polyline.getOptions().getPoints();
        for (int i = 0, size = latLngs.size(); i < size - 1; i++) {
            LatLng cur = latLngs.get(i);
            LatLng next = latLngs.get(i + 1);
            distance += AMapUtils.calculateLineDistance(cur, next);
        }
        return distance;
    }

    public float getRoadTotalLineLength(PoiRoadTaskInfo roadInfo) {
        // Reads the task's road array rather than lineMap, so it counts every segment whether or
        // not it was drawn.
        List<CPPolyline> roadLinesList = roadInfo.getmRoadArray();
        float total = 0;
        for (int i = 0; i < roadLinesList.size(); i++) {
            CPPolyline area = roadLinesList.get(i);
            total += AMapUtils.calculateLineDistance(new LatLng(area.getStartPoint().getmLatitude(), area.getStartPoint().getmLongitude()),
                    new LatLng(area.getEndPoint().getmLatitude(), area.getEndPoint().getmLongitude()));
        }
        return total;
    }

    // Returns the id of the line nearest to the click on screen, or "" if none lies within 50 screen units
    public String obtainRoadIdByClick(LatLng clickLatlng) {
        if (lineMap == null || lineMap.size() == 0) {
            return "";
        }
        Polyline targetRoad = null;
        String targetRoadId = "";
        // Hit testing is done in screen coordinates, so the 50 threshold is in screen units and
        // the ground distance it covers changes with zoom.
        Point clickPoint = getMapContext().getMapTool().toScreenLocation(clickLatlng);

        double minDistance = -1;
        Set<Map.Entry<String, Polyline>> entrySet = lineMap.entrySet();
        for (Map.Entry<String, Polyline> entry : entrySet) {
            String key = entry.getKey();
            Polyline value = entry.getValue();
            // Only the first two points of each line are used, matching the two-point lines
            // created here.
            LatLng start = value.getPoints().get(0);
            LatLng end = value.getPoints().get(1);
            Point startPoint = getMapContext().getMapTool().toScreenLocation(start);
            Point endPoint = getMapContext().getMapTool().toScreenLocation(end);
            double distance = CoordinateUtil.getDistance(startPoint, endPoint, clickPoint);
            // A negative result from CoordinateUtil.getDistance drops that line from
            // consideration.
            if (distance < 0) {
                continue;
            }
            // minDistance starts at -1 to mean no candidate yet. With distances 30 and 12, the 12
            // line becomes the target and is returned, since 12 is not above 50.
            if (minDistance == -1 || distance < minDistance) {
                targetRoad = value;
                targetRoadId = key;
                minDistance = distance;
            }
        }
        // If no line produced a distance, minDistance stays -1 and passes this check, but
        // targetRoad is still null, so the next check returns an empty id.
        if (minDistance > 50) {
            return "";
        }
        // Ids containing "old" are never returned.
        if (targetRoad == null || TextUtils.isEmpty(targetRoadId) || targetRoadId.contains("old")) {
            return "";
        }
        return targetRoadId;

    }

    @NonNull
    public Map<String, Polyline> getReadOnlyLineMap() {
        // Callers see lineMap live through this view but cannot change it.
        return Collections.unmodifiableMap(lineMap);
    }
}
