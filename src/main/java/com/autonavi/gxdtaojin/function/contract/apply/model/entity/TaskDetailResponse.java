/*
 * Holds the task-detail payload that Gson fills from the server's data node, with field names
 * fixed by the SerializedName keys. The Fragment draws taskList on the map and uses
 * isShowClusterCoords to decide whether to redraw the package outline.
 */
package com.autonavi.gxdtaojin.function.contract.apply.model.entity;

import com.google.gson.annotations.SerializedName;
import com.alsavio.basic.log.KXLog;

import java.util.List;

/**
 * <p>任务详情请求返回的数据实体</p>
 */
public class TaskDetailResponse {

    /**
     * <p>是否显示蒙层</p>
     */
    @SerializedName("isShowClusterCoords")
    public boolean isShowClusterCoords;
    /**
     * Stays null when the JSON has no taskList key, because Gson leaves absent fields unset.
     */
    @SerializedName("taskList")
    public List<ListItem> taskList;
    @SerializedName("total")
    public int total;
    @SerializedName("zoom")
    public int zoom;

    /**
     * <p>taskList 的数据结构</p>
     */
    public static class ListItem {
        @SerializedName("coords")
        public String coords;
        @SerializedName("id")
        public long id;
        @SerializedName("price")
        public double price;
        @SerializedName("productId")
        public String productId;
        @SerializedName("productType")
        public String productType;
        @SerializedName("roadSplitList")
        public List<SplitList> roadSplitList;

        /**
         * 是否是集合
         */
        public boolean isCluster() {
            // Only "package" counts as a cluster. "road" and any other value, null included,
            // return false, and the unknown values also log an error.
            if ("package".equals(productType)) {
                return true;
            }
            if ("road".equals(productType)) {
                return false;
            }
            KXLog.e("承包任务子任务", "未知的 productType:" + productType);
            return false;
        }

        /**
         * <p>roadSplitList 的数据结构</p>
         */
        public static class SplitList {
            @SerializedName("side")
            public int side;
            @SerializedName("splitCoords")
            public String splitCoords;
        }
    }

}
