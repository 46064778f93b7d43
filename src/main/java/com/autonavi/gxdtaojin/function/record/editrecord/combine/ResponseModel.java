/*
 * Holds the group-detail reply that GTCombineService parses with Gson. SerializedName maps
 * snake_case keys to fields, while errno, message, status, lat and lng match by field name.
 * Missing numbers stay 0 and missing lists stay null, which the merge code checks.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.combine;

import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 这是服务返回的数据模型。可以直接使用 Gson 解析
 */
public class ResponseModel {
    public int errno;
    public String message;
    public int status;
    @SerializedName("total_pic_group_num")
    public int totalPicGroupNum;
    @SerializedName("total_pic_num")
    public int totalPicNum;
    @SerializedName("submit_pic_group_num")
    public int submitPicGroupNum;
    @SerializedName("submit_pic_num")
    public int submitPicNum;
    @SerializedName("caiji_task_list")
    public List<CaijiTaskListItem> caijiTaskList;
    @SerializedName("group_list")
    public List<GroupListItem> groupList;

    /**
     * productType is annotated with ProductType, limiting it to the two constants for lint checks
     * only; Gson stores whatever string arrives.
     */
    public static class CaijiTaskListItem {
        public static final String PRODUCT_TYPE_ROAD = "road";
        public static final String PRODUCT_TYPE_AREA = "area";

        @SerializedName("caiji_task_id")
        public String caijiTaskID;
        @SerializedName("display_id")
        public String displayID;
        @SerializedName("product_type")
        @ProductType
        public String productType;
    }

    @StringDef({
            CaijiTaskListItem.PRODUCT_TYPE_AREA,
            CaijiTaskListItem.PRODUCT_TYPE_ROAD})
    public @interface ProductType {
    }

    /**
     * groupID is the key the merge matches on; edit_info sets the local names, submit status and
     * edit type, and pic_list becomes picture rows.
     */
    public static class GroupListItem {
        @SerializedName("group_id")
        public String groupID;
        @SerializedName("group_name")
        public String groupName;
        @SerializedName("edit_info")
        public List<EditInfo> editInfoList;
        @SerializedName("pic_list")
        public List<PicListItem> picList;

        public static class PicListItem {
            @SerializedName("pic_id")
            public String picID;
            @SerializedName("polygon")
            public String polygon;
            @SerializedName("pic_url")
            public String picUrl;
            /**
             * No SerializedName here, so the JSON keys are "lat" and "lng"; a missing value stays
             * 0.
             */
            public float lat;
            public float lng;
        }

        public static class EditInfo {
            @SerializedName("pic_id")
            public String picID;
            @SerializedName("edit_name")
            public String editName;
        }
    }
}
