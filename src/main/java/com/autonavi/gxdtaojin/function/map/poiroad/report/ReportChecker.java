/*
 * Decides whether a target coordinate lies within a radius, in meters, of any road, treating each
 * polyline as the straight segment from its start point to its end point. For each segment it
 * measures the three sides of the triangle formed with the target. It then takes either an
 * endpoint distance or the triangle's height as the point-to-segment distance.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.ArrayList;

public class ReportChecker {

    public static boolean isDistanceRight(int radius, ArrayList<CPPolyline> roads, double targetLat, double targetLng) {
        // A non-positive radius turns the check off, so any location passes.
        if (radius <= 0) {
            return true;
        }
        if (roads != null) {
            for (CPPolyline polyline : roads) {
                if (polyline != null) {
                    final LatLng latLng1 = new LatLng(polyline.getStartPoint().getmLatitude(), polyline.getStartPoint().getmLongitude());
                    final LatLng latLng2 = new LatLng(polyline.getEndPoint().getmLatitude(), polyline.getEndPoint().getmLongitude());
                    final LatLng latLng3 = new LatLng(targetLat, targetLng);

                    //两个点之间的距离， 单位， 米
                    float distance12 = AMapUtils.calculateLineDistance(latLng1, latLng2);
                    float distance13 = AMapUtils.calculateLineDistance(latLng1, latLng3);
                    float distance23 = AMapUtils.calculateLineDistance(latLng2, latLng3);
                    //点与之间距离小于radius距离直接返回true
                    if (distance13 < radius || distance23 < radius) {
                        return true;
                    }

                    double distance = distance13;

                    // An obtuse or right angle at the end point (d13² ≥ d12² + d23²) makes the end
                    // point the nearest; the mirrored test keeps distance13 when the angle at the
                    // start is obtuse. Otherwise Heron's formula gives the area and the height is
                    // 2·area/d12; e.g. d12=5, d13=3, d23=4 gives s=6, area=6, height 2.4.
                    if (distance13 * distance13 >= (distance12 * distance12 + distance23 * distance23)) {
                        distance = distance23;
                    } else if (!(distance23 * distance23 >= (distance12 * distance12 + distance13 * distance13))) {
                        //算出三角形面积
                        double temp = (distance13 + distance12 + distance23) / 2.0f;
                        double tempArea = Math.sqrt(temp * (temp - distance12)
                                * (temp - distance13)
                                * (temp - distance23));
                        //计算出边上的高度
                        distance = 2.0f * tempArea / distance12;
                    }

                    if (distance < radius) {
                        return true;
                    }
                }
            }
        }
        // Reached when the list is null, empty or holds only nulls, or when no segment comes
        // within the radius.
        return false;
    }
}
