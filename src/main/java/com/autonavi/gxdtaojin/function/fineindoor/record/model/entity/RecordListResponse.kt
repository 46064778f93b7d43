package com.autonavi.gxdtaojin.function.fineindoor.record.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 描述: 记录查询使用的实体包装类
 */
open class RecordListResponse {

    /**
     * 错误状态码
     */
    @SerializedName("errno") var errno: Int = 0

    /**
     * 数据包裹
     */
    @SerializedName("task_list_detail") var taskListDetail: TaskListDetail? = null


    /**
     * 错误消息
     */
    @SerializedName("errinfo") var errinfo: String? = null


    /**
     * 数据包装类
     */
    class TaskListDetail {
        /**
         * 数据实体
         */
        @SerializedName("task_list") var taskList: MutableList<TaskInfo>? = null
    }

    /**
     * 列表实体类
     */
    class TaskInfo {

        /**
         * 预计获得收益
         */
        @SerializedName("estimate_money") var expectMoney: Double = 0.0

        /**
         * 任务本身状态(任务的过期状态/审核状态)，-1过期
         */
        @SerializedName("status") var auditStatus: Int? = null

        /**
         * 过期时间，单位秒
         */
        @SerializedName("expire_time") var expireTime: Long? = null

        /**
         * 任务ID
         */
        @SerializedName("task_id") var taskId: String? = null

        /**
         * 是否中奖
         */
        @SerializedName("is_award") var isAward: Boolean = false

        /**
         * 实际获得收益
         */
        @SerializedName("money") var actualMoney: Double = 0.0

        /**
         * 任务类型
         */
        @SerializedName("task_type") var taskType: Int? = null

        /**
         * 提交时间
         */
        @SerializedName("submit_time") var submitTime: Long? = null

        /**
         * 主点id
         */
        @SerializedName("zhudian_id") var zhudianId: String? = null

        /**
         * 已经上传导航照片数量
         */
        @SerializedName("navi_pic_num") var naviPicNum: Int? = null


        /**
         * 任务名称
         */
        @SerializedName("poiname") var taskName: String? = null


        /**
         * 已经通过导航照片任务数量
         */
        @SerializedName("navi_pass_num") var naviPassNum: Int? = null

        /**
         * 任务地址
         */
        @SerializedName("addr") var taskAddress: String? = null

        /**
         * 已经失败导航照片任务数量
         */
        @SerializedName("navi_fail_num") var naviFailNum: Int? = null


        /**
         * 门店数量
         */
        @SerializedName("shop_num") var shopNum: Int? = null

        /**
         * 门店通过数量
         */
        @SerializedName("shop_pass_num") var shopPassNum: Int? = null

        /**
         * 门店失败数量
         */
        @SerializedName("shop_fail_num") var shopFailNum: Int? = null
    }


}
