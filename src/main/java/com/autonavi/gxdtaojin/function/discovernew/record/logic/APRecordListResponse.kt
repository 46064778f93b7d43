package com.autonavi.gxdtaojin.function.discovernew.record.logic

import com.google.gson.annotations.SerializedName

/**
 * 描述: 记录列表的响应对象
 */
open class APRecordListResponse {

    /**
     * 业务结果码
     */
    @SerializedName("errno") var errno: Int = 0

    /**
     * 请求成功响应
     */
    @SerializedName("data") var data: Data? = null

    /**
     * 错误信息
     */
    @SerializedName("errinfo") var errinfo: String? = null

    /**
     * 列表数据实体
     */
    class Data {
        /**
         * 滑动查询id
         */
        @SerializedName("max_id") var maxId: Long? = null

        /**
         * 列表数据实体集合
         */
        @SerializedName("lists") var itemList: MutableList<ItemModel>? = null

        /**
         * 是否是最后一页
         */
        @SerializedName("done") var done: Boolean = false
    }

    /**
     * 任务精简模型
     */
    class ItemModel {

        /**
         * 预计获得的收入金额
         */
        @SerializedName("money") var expectMoney: Double = 0.0

        /**
         * 上传照片的数量
         */
        @SerializedName("shooted_num") var shootedNum: Int = 0

        /**
         * 是否已审核
         */
        @SerializedName("audit_type") var auditType: Int? = null

        /**
         * 任务名称
         */
        @SerializedName("name") var name: String? = null

        /**
         * 任务照片
         */
        @SerializedName("pic_urls") var picUrls: MutableList<String>? = null

        /**
         * 实际收入金额
         */
        @SerializedName("settle_money") var realMoney: Double = 0.0

        /**
         * 提交时间
         */
        @SerializedName("submit_time") var submit_time: String? = null

        /**
         * 任务类型
         */
        @SerializedName("task_type") var taskType: String? = null

        /**
         * 任务地址
         */
        @SerializedName("addr") var address: String? = null

        /**
         * 原因
         */
        @SerializedName("fail_reason") var failReason: String? = null

        /**
         * id
         */
        @SerializedName("max_id") var max_id: String? = null
    }
}
