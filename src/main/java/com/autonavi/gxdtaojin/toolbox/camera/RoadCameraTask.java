/*
 * Draws the road to re-shoot onto an AMap as one textured polyline. It also adds one marker for
 * each photo in the add-road temporary data, coloured by its check state. addRoadBadSet and
 * addRoadCheckList must be set before start, which draws everything in one pass.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.content.res.Resources;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
/**
 * 补拍道路时小地图的绘制：要补拍的道路（"经度,纬度;经度,纬度..."）和本次补拍的照片点。
 * 报错的点为灰色，检测不通过（oper 为 0 或 2）的点为红色，其余为绿色。
 */
public class RoadCameraTask {

    private static final float ROAD_WIDTH_DP = 10.0f;

    private final AMap aMap;
    private final String road;

    /** 漏拍区域-报错的点 */
    public HashSet<String> addRoadBadSet;
    /** 漏拍区域-所有的点 */
    public ArrayList<AreaRoadCheckInfo> addRoadCheckList;

    public RoadCameraTask(AMap aMap, String road, String roadId) {
        this.aMap = aMap;
        this.road = road;
    }

    public void start() {
        PolylineOptions line = new PolylineOptions();
        // Each point is "lng,lat", so index 1 is the latitude that LatLng takes first;
        // "116.3,39.9" becomes LatLng(39.9, 116.3). A point without a comma or a number makes
        // start throw.
        for (String point : road.split(";")) {
            String[] lngLat = point.split(",");
            line.add(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
        }
        // Polyline width is in pixels, so the dp value is scaled by the display density; 10 dp at
        // density 3 is 30 px.
        line.width(ROAD_WIDTH_DP * Resources.getSystem().getDisplayMetrics().density);
        line.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.road_with_side));
        aMap.addPolyline(line);

        HashSet<String> failed = new HashSet<>();
        if (addRoadCheckList != null) {
            for (AreaRoadCheckInfo check : addRoadCheckList) {
                // Collects into one set the photo ids of every check whose oper is 0 or 2. Null
                // entries and a null list are skipped.
                if (check != null && (check.getmOper() == 0 || check.getmOper() == 2)) {
                    failed.addAll(check.getmPicIds());
                }
            }
        }
        for (Map.Entry<String, PackTaskDataInfo> entry
                : CPAddRoadTempDataController.getInstance().getPicDataTempMap().entrySet()) {
            int drawable = R.drawable.marker_area_working_green;
            // Gray wins over red, so a photo in both addRoadBadSet and a failed check shows gray.
            // Photos in neither stay green.
            if (addRoadBadSet != null && addRoadBadSet.contains(entry.getKey())) {
                drawable = R.drawable.marker_area_working_gray;
            } else if (failed.contains(entry.getKey())) {
                drawable = R.drawable.marker_area_working_red;
            }
            PackTaskDataInfo info = entry.getValue();
            // The photo's mLat and mLng strings are parsed here and must hold numbers. Every
            // marker gets RoadSmallMapLayout.UNCLICKABLE_TITLE as its title.
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(info.mLat), Double.parseDouble(info.mLng)))
                    .icon(BitmapDescriptorFactory.fromResource(drawable))
                    .title(RoadSmallMapLayout.UNCLICKABLE_TITLE));
        }
    }
}
