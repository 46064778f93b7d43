/*
 * Gson model for one explore area's task data: the area's center, name and outline string, plus
 * its list of tasks. Each task item turns its raw fields into text for a list row: a type label, a
 * distance-and-shops line, a styled price and a deadline sentence.
 */
package com.autonavi.gxdtaojin.function.areaexplore.task;

import android.graphics.Typeface;
import android.text.SpannableString;

import androidx.annotation.Keep;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

import unnamed.DensityUtil;
import unnamed.DateUtils;

@Keep
public class ExploreTaskData {
    // 纬度
    @SerializedName("area_lat")
    public double lat;

    // 经度
    @SerializedName("area_lng")
    public double lng;

    @SerializedName("area_name")
    public String areaName;

    /**
     * Raw outline string of the area, kept unparsed here.
     */
    @SerializedName("area_shape")
    public String coords;

    /**
     * Null if the key is absent, since Gson leaves missing fields at their defaults.
     */
    @SerializedName("taskList")
    public List<ExploreTaskItem> exploreTaskItemList;

    public static class ExploreTaskItem {
        /**
         * 纬度
         */
        @SerializedName("lat")
        public double latitude;

        /**
         * 经度
         */
        @SerializedName("lng")
        public double longitude;

        /**
         * 距离 单位：米(m)
         */
        @SerializedName("distance")
        public double distance;

        /**
         * 商厦连拍(indoor)、室内验店(indoor_map)
         */
        @SerializedName("taskType")
        public String taskType;

        /**
         * 预估店铺数
         */
        @SerializedName("markerNum")
        public int markerNum;

        /**
         * 预期价格
         */
        @SerializedName("predictPrice")
        public double predictPrice;

        /**
         * Shown in place of predictPrice by getPriceText for indoor_map tasks with indoorMapType
         * 2.
         */
        @SerializedName("guidePrice")
        public double guidePrice;

        /**
         * 2-仅拍摄导览图（按guidePrice显示价格）
         */
        @SerializedName("indoorMapType")
        public int indoorMapType;

        /**
         * Read only by isActive, where 1 counts as active.
         */
        @SerializedName("status")
        public int status;

        @SerializedName("tag")
        public String tag;

        @SerializedName("title")
        public String title;

        /**
         * Filled from the zhudianId key.
         */
        @SerializedName("zhudianId")
        public String poiId;

        /**
         * Read by getExpireText only when submitExpireTime is not positive.
         */
        @SerializedName("shootExpired")
        public long shootExpireTime;

        @SerializedName("submitExpired")
        public long submitExpireTime;

        /**
         * A null taskType, or any value other than the two known types, yields an empty label,
         * never null.
         */
        public String getTaskTypeLabel() {
            if (taskType == null) {
                return "";
            }

            switch (taskType) {
                case "indoor":
                    return "\u5546\u53a6\u8fde\u62cd";
                case "indoor_map":
                    return "\u5ba4\u5185\u9a8c\u5e97";
                default:
                    return "";
            }
        }

        public boolean isActive() {
            return status == 1;
        }

        /**
         * Above 99 the distance is shown in km with one decimal: 1500 becomes "1.5km" and 100
         * becomes "0.1km". At 99 or below the raw double is appended, so 80 prints as "80.0"
         * before the unit. After the separator comes the guide-only label for indoor_map with
         * indoorMapType 2, otherwise markerNum inside a fixed phrase.
         */
        public String getDistanceText() {
            StringBuilder stringBuilder = new StringBuilder();
            if (distance > 99) {
                stringBuilder.append(String.format("%.1fkm", distance/1000.0));
            } else {
                stringBuilder.append(distance).append("\u7c73");
            }
            stringBuilder.append(" | ");
            if ("indoor_map".equals(taskType) && indoorMapType == 2) {
                stringBuilder.append("\u4ec5\u62cd\u6444\u5bfc\u89c8\u56fe");
            } else {
                stringBuilder.append("\u9884\u4f30").append(markerNum).append("\u5bb6\u5e97\u94fa");
            }
            return stringBuilder.toString();
        }

        /**
         * Returns null when taskType is null. Every part uses color_ef5e39, with the amount bold
         * at 24 dp and the text parts at 10 dp. Locale.CHINA fixes the decimal point, so 12.5
         * becomes "12.50".
         */
        public SpannableString getPriceText() {
             if (taskType == null) {
                 return null;
             }
             // Guide-price branch: the amount followed by its unit text.
             if (taskType.equals("indoor_map") && indoorMapType == 2) {
                 return new ColorfulString(
                         new ColorfulString.Part(String.format(Locale.CHINA ,"%.2f", guidePrice),
                                 CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.BOLD, DensityUtil.dpToPx(CPApplication.mContext, 24)),
                         new ColorfulString.Part(" \u5143/\u5c42", CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.NORMAL, DensityUtil.dpToPx(CPApplication.mContext, 10))
                 ).getSpannable();
             } else {
                 // Prediction branch: a label, then the currency part, then the amount.
                 return new ColorfulString(
                         new ColorfulString.Part("\u9884\u8ba1 ", CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.NORMAL, DensityUtil.dpToPx(CPApplication.mContext, 10)),
                         new ColorfulString.Part(" \u00a5", CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.NORMAL, DensityUtil.dpToPx(CPApplication.mContext, 10)),
                         new ColorfulString.Part(String.format(Locale.CHINA ,"%.2f", predictPrice), CPApplication.mContext.getResources().getColor(R.color.color_ef5e39), Typeface.BOLD, DensityUtil.dpToPx(CPApplication.mContext, 24))
                 ).getSpannable();
             }
        }

        /**
         * A positive submit deadline takes precedence over the shoot deadline. If neither is
         * positive, only the fixed prefix is returned, not an empty string.
         */
        public String getExpireText() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\u8bf7\u4e8e");
            if (submitExpireTime > 0) {
                stringBuilder.append(DateUtils.formatTimestamp(submitExpireTime, null));
                stringBuilder.append("\u524d\u5b8c\u6210\u63d0\u4ea4");
            } else if (shootExpireTime > 0) {
                stringBuilder.append(DateUtils.formatTimestamp(shootExpireTime, null));
                stringBuilder.append("\u524d\u5f00\u59cb\u62cd\u6444");
            }
            return stringBuilder.toString();
        }
    }
}
