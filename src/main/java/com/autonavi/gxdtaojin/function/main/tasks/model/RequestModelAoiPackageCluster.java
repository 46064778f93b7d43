/*
 * AOI package response in cluster form: a list of entries, each with a position, count, price and
 * an optional merge_rect outline. An entry can turn that outline into a camera update that frames
 * the area it covers.
 */
package com.autonavi.gxdtaojin.function.main.tasks.model;

import android.text.TextUtils;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestModelAoiPackageCluster extends RequestModelAoiPackage {

    @SerializedName("list")
    public List<AoiPackageInfo> list;

    @Override
    public boolean isNullData() {
        // True for both a missing list and an empty one, so callers need only this check before
        // reading entries.
        return list == null || list.size() == 0;
    }

    public static class AoiPackageInfo {

        @SerializedName("privilege_type")
        public int privilegeType;

        @SerializedName("product_type")
        public String productType;

        @SerializedName("product_id")
        public String productID;

        @SerializedName("num")
        public int num;

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        /**
         * Text of points split by ";", each point written as longitude then latitude, separated by
         * ",".
         */
        @SerializedName("merge_rect")
        public String mergeRect;

        @SerializedName("price")
        public double price;

        @SerializedName("is_can_take")
        public boolean isCanTake;

        private final String rectSeparator = ";";
        private final String pointSeparator = ",";
        /**
         * Transient, so Gson neither reads nor writes it. It only caches the result of
         * getMergeRectUpdate.
         */
        private transient CameraUpdate cameraUpdate;

        /**
         * 获得点团平移参数
         */
        public CameraUpdate getMergeRectUpdate() {
            // The update is built once and then cached, so later changes to mergeRect don't affect
            // it. With no cache and an empty or null mergeRect the method returns null.
            if (cameraUpdate == null && !TextUtils.isEmpty(mergeRect)) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Example: "120.1,30.2;120.3,30.4" splits into two pieces. Each piece splits into
                // points[0] as longitude and points[1] as latitude, giving LatLng(30.2,120.1) and
                // LatLng(30.4,120.3).
                String[] rects = mergeRect.split(rectSeparator);
                for (String rect : rects) {
                    if (TextUtils.isEmpty(rect)) {
                        continue;
                    }

                    String[] points = rect.split(pointSeparator);
                    // Empty pieces and pieces with fewer than two parts are skipped. Each
                    // coordinate is parsed by StringUtil.valueOfDouble with 0 passed as the
                    // fallback.
                    if (points == null || points.length < 2) {
                        continue;
                    }

                    builder.include(new LatLng(
                            StringUtil.valueOfDouble(points[1], 0),
                            StringUtil.valueOfDouble(points[0], 0)
                    ));
                }
                // The collected bounds go through GTAMapUtils.amend and become a bounds camera
                // update with padding 0.
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(GTAMapUtils.amend(builder.build()), 0);
            }
            return cameraUpdate;
        }

        /**
         * True whenever mergeRect has any text, even if none of its pieces would parse into a
         * point.
         */
        public boolean isHasMergeRect() {
            return !TextUtils.isEmpty(mergeRect);
        }
    }
}
