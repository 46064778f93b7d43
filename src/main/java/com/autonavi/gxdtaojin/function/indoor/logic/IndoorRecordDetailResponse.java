/*
 * Maps the record-detail reply into three nested levels: the data object holds a list of floors,
 * each floor holds a list of shops, and each shop carries its pass flag, name, amount, pictures
 * and rejection reason. STATUS_UN_PASS is the pass-flag value that means a shop was not passed.
 */
package com.autonavi.gxdtaojin.function.indoor.logic;

import com.autonavi.gxdtaojin.data.RequestModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 配合网络请求做的数据包装类
 *
 */
public class IndoorRecordDetailResponse extends RequestModel {

    /**
     * 不通过
     */
    public static final int STATUS_UN_PASS = 0;

    /**
     * 详情
     */
    @SerializedName("data")
    public RecordDetailData recordDetailData;

    /**
     * 提交记录详情
     */
    public static class RecordDetailData {

        /**
         * Filled from the JSON array under "detail"; each element becomes one FloorDetailData with
         * its own shop list.
         */
        @SerializedName("detail")
        public List<FloorDetailData> floorList;
    }

    /**
     * 楼层详情
     */
    public static class FloorDetailData {

        /**
         * 楼层名
         */
        @SerializedName("floor")
        public String floorName;

        /**
         * 店铺信息列表
         */
        @SerializedName("list")
        public List<DetailInfo> detailInfoList;
    }

    /**
     * 店铺信息：
     */
    public static class DetailInfo {

        /**
         * 是否通过：0不通过
         */
        @SerializedName("pass_flag")
        public int status;

        /**
         * 店铺名
         */
        @SerializedName("name")
        public String name;

        /**
         * 实得金额
         */
        @SerializedName("money")
        public double money;

        /**
         * 图片
         */
        @SerializedName("pic_list")
        public List<String> pictureList;

        /**
         * 未通过理由
         */
        @SerializedName("reason")
        public String reason;
    }
}
