/*
 * Draws one road-adding task on an AMap. The road's point string is split into consecutive
 * two-point segments, which are drawn as textured polylines. Photo points become markers coloured
 * from temporary capture data and check results, and checked roads are redrawn with a texture
 * chosen by result code. Segments with no line in roadLineMap get a finished texture. Each drawn
 * overlay is kept in a map keyed by id, and replaceMarker or replaceLine removes any overlay
 * already under that key before storing the new one.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RewardAddRoadDraw {

    /**
     * Check results set by the caller before addRoadDraw; drawPointMarkers colours photo markers
     * from them and drawCheckedRoads redraws roads from them.
     */
    public ArrayList<AreaRoadCheckInfo> mCheckReturnList = new ArrayList<AreaRoadCheckInfo>();

    /**
     * Title given to every photo marker built by createPointMarker.
     */
    private static final String unclickableTitle = "unclickable";

    private HashMap<String, Marker> markerMap = new HashMap<String, Marker>(); // key为pictrueid
    /**
     * Picture ids whose markers are drawn gray; they are drawn last in drawPointMarkers, so gray
     * replaces any other colour for the same picture.
     */
    public HashSet<String> mBadPointSet = new HashSet<String>();
    private HashMap<String, Polyline> roadLineMap = new HashMap<String, Polyline>(); // key为roadId
    private HashMap<String, Polyline> finishedLineMap = new HashMap<String, Polyline>(); // key为roadId
    /**
     * Segments parsed from roadString; buildRoadSegments appends to it and drawFinishedRoads reads
     * it.
     */
    private ArrayList<CPPolyline> roadSegmentList = new ArrayList<CPPolyline>();

    private AMap map;
    /**
     * Line width in dp, multiplied by screen density before drawing, e.g. density 3 gives 30
     * pixels.
     */
    private static final float roadWidthDp = 10f;
    private String roadString;
    private String roadId;

    /**
     * Shared singleton that supplies the picture map and capture list used for markers.
     */
    private CPAddRoadTempDataController tempDataController;

    /**
     * Keeps the map, the point string and the road id given to every parsed segment; nothing is
     * drawn until addRoadDraw.
     */
    public RewardAddRoadDraw(AMap map, String roadString, String roadId) {
        this.map = map;
        this.roadString = roadString;
        this.roadId = roadId;
        tempDataController = CPAddRoadTempDataController.getInstance();
    }

    // private function

    private void clearRoadLines() {
        // Removes every line from the map before emptying the collection, so no drawn line is left
        // without a handle to remove it later.
        Iterator iter = roadLineMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Polyline value = (Polyline) entry.getValue();
            value.remove();
        }
        roadLineMap.clear();
    }

    private void clearMarkers() {
        // Same removal pattern as the road lines, for photo markers; drawPointMarkers calls it
        // first so each redraw starts from no markers.
        Iterator iter = markerMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Marker value = (Marker) entry.getValue();
            value.remove();
        }
        markerMap.clear();
    }

    private void clearFinishedLines() {
        // Called at the start of drawFinishedRoads so finished lines from an earlier draw do not
        // stay behind.
        Iterator iter = finishedLineMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Polyline value = (Polyline) entry.getValue();
            value.remove();
        }
        finishedLineMap.clear();
    }

    /**
     * Builds a two-point line from the segment's start and end, textured with the given drawable
     * and sized in pixels; CPPolyline.judgeSide runs on the segment first. Any exception,
     * including from judgeSide or the map, is printed and yields null, which every caller treats
     * as a signal to skip the segment.
     */
    private Polyline createRoadPolyline(CPPolyline polyline, int type, float width) {
        try {
            CPPolyline.judgeSide(polyline);
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.add(new LatLng(polyline.getStartPoint().getmLatitude(), polyline.getStartPoint()
                    .getmLongitude()));
            polylineOptions.add(new LatLng(polyline.getEndPoint().getmLatitude(), polyline.getEndPoint().getmLongitude()));
            polylineOptions.width(width);
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(type));
            return map.addPolyline(polylineOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws base lines for each non-null segment with the plain side texture; a null list or null
     * entries are skipped without error.
     */
    private void drawRoadLines(List<CPPolyline> polylineArray) {
        if (polylineArray == null) {
            return;
        }

        Iterator iter = polylineArray.iterator();
        while (iter.hasNext()) {
            CPPolyline polyline = (CPPolyline) iter.next();
            if (polyline == null) {
                continue;
            }

            int imgId = R.drawable.road_with_side;

            Polyline p = createRoadPolyline(polyline, imgId, SystemUtil.getDensity(CPApplication.mContext) * roadWidthDp);
            if (p == null) {
                continue;
            }

            // The first line is keyed by roadId and later lines with the same id get an indexed
            // key, so every segment stays on the map.
            String key = roadLineMap.containsKey(polyline.getRoadId())
                    ? polyline.getRoadId() + ";" + roadLineMap.size() : polyline.getRoadId();
            // With three segments of road r the keys become r, r;1 and r;2, because the map size
            // grows by one after each put.
            replaceLine(roadLineMap, key, p);
        }

    }

    /**
     * A null or empty list returns before clearing, so the base segment lines stay; otherwise
     * every base line is removed and only checked roads with a road id are drawn.
     */
    private void drawCheckedRoads(List<AreaRoadCheckInfo> checkArray) {
        if (checkArray == null || checkArray.size() == 0) {
            return;
        }

        clearRoadLines();

        for (AreaRoadCheckInfo checkInfo : checkArray) {
            if (checkInfo == null || checkInfo.getmRoad() == null || TextUtils.isEmpty(checkInfo.getmRoad().getRoadId())) {
                continue;
            }

            CPPolyline polyline = checkInfo.getmRoad();

            int imgId = R.drawable.road_with_side;
            // Result code 100 keeps the plain texture, 105 uses the endpoint texture, and any
            // other code uses the wrong texture.
            if (checkInfo.getmCode() == 100) {
                imgId = R.drawable.road_with_side;
            } else if (checkInfo.getmCode() == 105) {
                imgId = R.drawable.road_with_side_endpoint;
            } else {
                imgId = R.drawable.road_with_side_wrong;
            }

            Polyline p = createRoadPolyline(polyline, imgId, SystemUtil.getDensity(CPApplication.mContext) * roadWidthDp);
            if (p == null) {
                continue;
            }

            // Keyed by road id alone, so a later result for the same id replaces the earlier line.
            replaceLine(roadLineMap, polyline.getRoadId(), p);
        }
    }

    /**
     * The marker is centred on the position and cannot be dragged; the icon comes from
     * BitmapManager by drawable id. Any exception is printed and returns null.
     */
    private Marker createMarker(LatLng pos, int imgId, String imgTitle) {
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(pos);
            markerOptions.title(imgTitle);
            markerOptions.snippet("snippet");
            markerOptions.perspective(true);
            markerOptions.draggable(false);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.icon(BitmapManager.getInstance().getMarkerByDrawID(imgId));
            return map.addMarker(markerOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null picture gives null; the latitude and longitude strings are parsed here, outside
     * createMarker's try block, so a non-numeric value throws to the caller.
     */
    private Marker createPointMarker(PackTaskDataInfo pic, int imgId) {
        if (pic == null) {
            return null;
        }

        LatLng pos = new LatLng(Double.parseDouble(pic.mLat), Double.parseDouble(pic.mLng));
        return createMarker(pos, imgId, unclickableTitle);
    }

    /**
     * Markers are drawn in layers where a later layer replaces an earlier marker under the same
     * key: captured pictures green, then check-result show points green and result pictures red or
     * green, then bad points gray. With no picture data the method returns right after clearing,
     * leaving no markers.
     */
    private void drawPointMarkers() {
        clearMarkers();

        LinkedHashMap<String, PackTaskDataInfo> picInfoMap = tempDataController.getPicDataTempMap();
        if (picInfoMap == null || picInfoMap.size() == 0) {
            return;
        }

        ArrayList<UserCaptureTrackInfo> captureInfoList = tempDataController.getCheckDataTempList();
        if (captureInfoList != null) {

            for (UserCaptureTrackInfo captureInfo : captureInfoList) {
                // Pictures absent from the map give null here, and createPointMarker then returns
                // null so the entry is skipped.
                PackTaskDataInfo pic = picInfoMap.get(captureInfo.mPictureId);
                Marker marker = createPointMarker(pic, R.drawable.marker_area_working_green);
                if (marker != null) {
                    replaceMarker(markerMap, pic.mPicTrueId, marker);
                }
            }
        }

        if (mCheckReturnList != null) {
            for (AreaRoadCheckInfo returnInfo : mCheckReturnList) {
                if (returnInfo == null) {
                    continue;
                }

                for (String picId : returnInfo.getmShowPoints()) {
                    PackTaskDataInfo pic = picInfoMap.get(picId);
                    Marker marker = createPointMarker(pic, R.drawable.marker_area_working_green);
                    if (marker != null) {
                        replaceMarker(markerMap, pic.mPicTrueId, marker);
                    }
                }

                for (String picId : returnInfo.getmPicIds()) {
                    PackTaskDataInfo pic = picInfoMap.get(picId);

                    int imgId = R.drawable.marker_area_working_green;
                    int breakOper = returnInfo.getmOper();
                    // Operation 0 or 2 marks the result's pictures red; any other value keeps them
                    // green. Since these come after the show points, a picture in both lists ends
                    // red when the operation is 0 or 2.
                    if (breakOper == 0 || breakOper == 2) {
                        imgId = R.drawable.marker_area_working_red;
                    } else {
                        imgId = R.drawable.marker_area_working_green;
                    }

                    Marker marker = createPointMarker(pic, imgId);
                    if (marker != null) {
                        replaceMarker(markerMap, pic.mPicTrueId, marker);
                    }
                }
            }
        } else {

            // Only when the check list is null is every known picture drawn green, keyed by the
            // map key rather than mPicTrueId.
            Iterator iter = picInfoMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                PackTaskDataInfo pic = (PackTaskDataInfo) entry.getValue();
                Marker marker = createPointMarker(pic, R.drawable.marker_area_working_green);
                if (marker != null) {
                    replaceMarker(markerMap, (String) entry.getKey(), marker);
                }
            }
        }

        if (mBadPointSet != null) {
            for (Object badPicObj : mBadPointSet) {
                PackTaskDataInfo pic = picInfoMap.get(badPicObj);
                Marker marker = createPointMarker(pic, R.drawable.marker_area_working_gray);
                if (marker != null) {
                    replaceMarker(markerMap, pic.mPicTrueId, marker);
                }
            }
        }
    }

    /**
     * Draws segments with the finished texture only when their road id has no line in roadLineMap,
     * which after drawCheckedRoads holds either the base segments or the checked roads.
     */
    private void drawFinishedRoads() {
        clearFinishedLines();

        for (CPPolyline polyline : roadSegmentList) {
            if (polyline == null || TextUtils.isEmpty(polyline.getRoadId())) {
                continue;
            }

            if (roadLineMap.containsKey(polyline.getRoadId())) {
                continue;
            }

            int imgId = R.drawable.road_with_side_finished;

            Polyline p = createRoadPolyline(polyline, imgId, SystemUtil.getDensity(CPApplication.mContext) * roadWidthDp);
            if (p == null) {
                continue;
            }

            replaceLine(finishedLineMap, polyline.getRoadId(), p);
        }
    }

    /**
     * Points are separated by semicolons and each is longitude then latitude, split by a comma.
     * For 1,2;3,4;5,6 the first pass reads point 0 as start and advances i, giving segments 0 to 1
     * and 1 to 2. A string with one point, or any malformed point, throws and is caught, skipping
     * the clear and draw below while segments already appended stay in the list.
     */
    private void buildRoadSegments(String roadString) {
        try {
            String[] pointsArray = roadString.split(";");
            CPPolyline.LatLng startPoint = null;
            for (int i = 0; i < pointsArray.length; i++) {
                if (startPoint == null) {
                    String[] posArray = pointsArray[i].split(",");
                    startPoint = new CPPolyline.LatLng(Double.parseDouble(posArray[1]), Double.parseDouble(posArray[0]));
                    i++;
                }

                String[] posArray = pointsArray[i].split(",");
                CPPolyline.LatLng endPoint = new CPPolyline.LatLng(Double.parseDouble(posArray[1]), Double.parseDouble(posArray[0]));
                CPPolyline add = new CPPolyline();
                add.setStartPoint(startPoint);
                add.setEndPoint(endPoint);
                add.setRoadId(roadId);
                roadSegmentList.add(add);

                // Each end becomes the next start, so consecutive segments share a point.
                startPoint = endPoint;
            }
            clearRoadLines();
            drawRoadLines(roadSegmentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the marker already under the key from the map before storing the new one, so at most
     * one marker per key stays visible.
     */
    private void replaceMarker(HashMap<String, Marker> map, String key, Marker marker) {
        Marker cur = map.get(key);
        if (cur != null) {
            cur.remove();
            map.remove(key);
        }
        map.put(key, marker);
    }

    /**
     * Same as replaceMarker for lines: the old line under the key is removed from the map first.
     */
    private void replaceLine(HashMap<String, Polyline> map, String key, Polyline line) {
        Polyline cur = map.get(key);
        if (cur != null) {
            cur.remove();
            map.remove(key);
        }
        map.put(key, line);
    }

    // public interface
    public void addRoadDraw() {
        // Order matters: the base segments fill roadLineMap, drawCheckedRoads may replace them,
        // and drawFinishedRoads runs last because it skips ids still in roadLineMap.
        buildRoadSegments(roadString); // roads parser
        drawPointMarkers(); // point
        drawCheckedRoads(mCheckReturnList); // road

        drawFinishedRoads();
    }


}
