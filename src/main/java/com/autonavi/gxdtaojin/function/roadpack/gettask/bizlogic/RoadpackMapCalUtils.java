/*
 * Finds the road in a package whose point lies nearest to a map position.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.bizlogic;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.GTRoadpackGetTaskListBundle;

import java.util.List;

public final class RoadpackMapCalUtils {
    /**
     * Linear scan of the straight-line distance from each road's lat/lng to center, with -1
     * meaning no candidate yet. Ties keep the earlier road, and an empty list returns null.
     * Example: distances 120, 80, 80 select the second road.
     */
    public static GTRoadpackGetTaskListBundle calCloestRoadWithPoint(@NonNull List<GTRoadpackGetTaskListBundle> totalRoadInfo, LatLng center) {
        float tmpDistance = -1f;
        GTRoadpackGetTaskListBundle closestRoad = null;
        for (GTRoadpackGetTaskListBundle info : totalRoadInfo) {
            float length = AMapUtils.calculateLineDistance(new LatLng(info.lat, info.lng), center);

            if (tmpDistance == -1f || tmpDistance > length) {
                closestRoad = info;
                tmpDistance = length;
            }
        }

        return closestRoad;
    }
}
