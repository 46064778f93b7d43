/*
 * Geometry helpers for AMap views and two-point road segments, with no shared state. amend widens
 * bounds that collapse to a line or point once rounded by roundCoordinate. checkLineInScreen
 * treats the visible region as an axis-aligned box: a road counts when either endpoint lies
 * strictly inside it, or when the segment crosses one of the four region edges, as tested by
 * segmentsIntersect through 2×2 determinants. parsePolylineByString turns an "a,b;c,d" string into
 * the two-point CPPolyline that checkLineInScreen reads.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.math.BigDecimal;
import java.util.ArrayList;

public class GTAMapUtils {

    /**
     * Degrees added to a collapsed southwest coordinate; it is one tenth of the 0.0001 step left
     * by rounding, so the widened side stays distinct from the other.
     */
    public final static double AMEND_BOUNDS_OFFSET = 0.00001;

    public static LatLngBounds amend(LatLngBounds bounds) {
        if (null == bounds) {
            return bounds;
        }

        double sw_y = roundCoordinate(bounds.southwest.latitude);
        double sw_x = roundCoordinate(bounds.southwest.longitude);
        double ne_y = roundCoordinate(bounds.northeast.latitude);
        double ne_x = roundCoordinate(bounds.northeast.longitude);

        // Bounds with a nonzero span on both axes after rounding are returned unchanged and
        // unrounded; only degenerate ones are rebuilt from rounded values. Example: latitudes
        // 30.12341 and 30.12344 both round to 30.1234, so the southwest latitude becomes 30.12341
        // and the rebuilt bounds span 0.00001 of latitude.
        if (sw_y != ne_y && sw_x != ne_x)
            return bounds;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (sw_y == ne_y)
            sw_y += AMEND_BOUNDS_OFFSET;
        if (sw_x == ne_x)
            sw_x += AMEND_BOUNDS_OFFSET;
        builder.include(new LatLng(sw_y, sw_x));
        builder.include(new LatLng(ne_y, ne_x));
        return builder.build();
    }

    // seg1:(start1,end1)
    // seg2:(start2,end2)
    private static boolean segmentsIntersect(CPPolyline.LatLng  start1, CPPolyline.LatLng end1, LatLng start2, LatLng end2) {
        // Solves start1 + s·(end1−start1) = start2 + t·(end2−start2) by Cramer's rule, with
        // longitude as x and latitude as y; det is the cross product of the two direction vectors.
        // Intersection is reported when both s and t lie in [0, 1], endpoints included, and t is
        // not computed once s is out of range.
        double s, t, det;
        det = determinant(end1.getmLongitude() - start1.getmLongitude(), start2.longitude - end2.longitude, end1.getmLatitude() - start1.getmLatitude(), start2.latitude - end2.latitude);
        s = determinant(start2.longitude - start1.getmLongitude(), start2.longitude - end2.longitude, start2.latitude - start1.getmLatitude(), start2.latitude - end2.latitude) / det;
        if(s > 1 || s < 0) {
            return false;
        }
        t = determinant(end1.getmLongitude() - start1.getmLongitude(), start2.longitude - start1.getmLongitude(), end1.getmLatitude() - start1.getmLatitude(), start2.latitude - start1.getmLatitude()) / det;
        if(t > 1 || t < 0) {
            return false;
        }
        return true;
    }

    private static double roundCoordinate(double src) {
        // new BigDecimal(double) keeps the exact binary value before half-up rounding, e.g.
        // 116.39746 becomes 116.3975.
        BigDecimal decimal = new BigDecimal(src);
        // 保留4位小数
        return decimal.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 经纬度是否在屏幕范围内
     */
    public static boolean checkLineInScreen(AMap map, ArrayList<CPPolyline> roadArray){
        if(map == null){
            return false;
        }

        if(roadArray == null || roadArray.size() == 0){
            return false;
        }
        // farLeft latitude serves as the top, nearLeft as bottom and left, and nearRight longitude
        // as right, so a tilted or rotated view is reduced to this box for the endpoint tests.
        VisibleRegion visibleRegion=map.getProjection().getVisibleRegion();
        double leftUpLat = visibleRegion.farLeft.latitude;//左上角的纬度
        double leftDownLat = visibleRegion.nearLeft.latitude;//左下角的纬度
        double leftDownLog = visibleRegion.nearLeft.longitude;//左下角的经度
        double rightDownLog = visibleRegion.nearRight.longitude;//右下角的经度

        for (CPPolyline CPPolyline : roadArray) {
            // Null entries are skipped; non-null ones must have both points set, since their
            // coordinates are read directly.
            if(CPPolyline == null){
                continue;
            }
            CPPolyline.LatLng start = CPPolyline.getStartPoint();
            CPPolyline.LatLng end = CPPolyline.getEndPoint();
            // Comparisons are strict: an endpoint lying exactly on an edge fails here and is left
            // to the edge-crossing tests below.
            if(start.getmLatitude() > leftDownLat && start.getmLatitude() < leftUpLat && start.getmLongitude() > leftDownLog && start.getmLongitude() < rightDownLog){
                return true;
            }
            if(end.getmLatitude() > leftDownLat && end.getmLatitude() < leftUpLat && end.getmLongitude() > leftDownLog && end.getmLongitude() < rightDownLog){
                return true;
            }


            //判断线与线是否相交
            if(segmentsIntersect(start, end, visibleRegion.nearLeft, visibleRegion.farLeft) || segmentsIntersect(start, end, visibleRegion.farLeft, visibleRegion.farRight) || segmentsIntersect(start, end, visibleRegion.nearRight, visibleRegion.farRight) || segmentsIntersect(start, end, visibleRegion.nearLeft, visibleRegion.nearRight)){
                return true;
            }

        }
        return false;
    }

    @Nullable
    public static CPPolyline parsePolylineByString(String roadCoord, String roadSubId) {
        if (TextUtils.isEmpty(roadCoord)) {
            return null;
        }

        CPPolyline polylineValue = new CPPolyline();
        String[] twoPointArray = roadCoord.split(";");
        // String.split drops trailing empty strings, so input such as "1,2;" yields one part and
        // returns null; parts beyond the second are ignored.
        if (twoPointArray == null || twoPointArray.length < 2) {
            return null;
        }

        String startPointStr = twoPointArray[0];
        String endPointStr = twoPointArray[1];

        String[] startPointArray = startPointStr.split(",");
        String[] endPointArray = endPointStr.split(",");
        if (startPointArray == null || startPointArray.length < 2 ||
                endPointArray == null || endPointArray.length < 2) {
            return null;
        }

        // Each point's second comma value is passed as the first constructor argument and its
        // first value as the second, so "116.1,39.9" gives (39.9, 116.1); values past the second
        // comma are ignored.
        CPPolyline.LatLng startPoint = new CPPolyline.LatLng(StringUtil.valueOfDouble(startPointArray[1]),
                StringUtil.valueOfDouble(startPointArray[0]));
        CPPolyline.LatLng endPoint = new CPPolyline.LatLng(StringUtil.valueOfDouble(endPointArray[1]),
                StringUtil.valueOfDouble(endPointArray[0]));

        polylineValue.setStartPoint(startPoint);
        polylineValue.setEndPoint(endPoint);
        polylineValue.setRoadId(roadSubId);

        return polylineValue;
    }

    private static double determinant(double v1, double v2, double v3, double v4) { // 行列式

        return (v1 * v4 - v2 * v3);
    }

}
