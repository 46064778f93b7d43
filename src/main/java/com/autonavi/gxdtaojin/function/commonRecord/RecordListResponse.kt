/*
 * Describes a paged list reply read with Gson, where each SerializedName key maps a JSON field
 * onto a Kotlin property. RecordListResponse carries the task list for a page and the last task
 * id. Each TaskInfo holds one task, and two helpers interpret its audit status code.
 */
package com.autonavi.gxdtaojin.function.commonRecord

import com.google.gson.annotations.SerializedName

open class RecordListResponse {

    /**
     * Read from the last_id key and kept as a string, and stays null when the key is absent.
     */
    @SerializedName("last_id")
    var lastTaskId: String? = null

    /**
     * 任务列表数据，可能为null
     */
    @SerializedName("task_list")
    var taskList: List<TaskInfo>? = null

    class TaskInfo {

        @SerializedName("task_id")
        var taskId: String? = null

        /**
         * The raw status code from JSON. isCheckInValid compares it to 6, and isExpired compares
         * it to -1.
         */
        @SerializedName("status")
        var auditStatus: Int? = null

        @SerializedName("poiname")
        var taskName: String? = null
        @SerializedName("addr")
        var taskAddress: String? = null
        /**
         * money and estimate_money are non-null Floats that keep 0 when their keys are missing,
         * unlike the nullable fields around them.
         */
        @SerializedName("money")
        var actualMoney: Float = 0f
        @SerializedName("estimate_money")
        var expectMoney: Float = 0f
        @SerializedName("base_price")
        var unitPrice: String? = null
        @SerializedName("reward_money")
        var rewardMoney: String? = null

        @SerializedName("expire_time")
        var expireTime: Long? = null

        @SerializedName("fail_reason")
        var inValidReason: String? = null

        @SerializedName("submit_time")
        var submitTime: Long? = null
        @SerializedName("submit_num")
        var submitNum = 0
        @SerializedName("pic_num")
        var submitPhotoCount: Int? = null
        @SerializedName("floor_num")
        var submitFloorCount: Int? = null
        // 以下提交详情参数
        @SerializedName("pass_num")
        var passNum: Int? = null
        @SerializedName("fail_num")
        var failNum: Int? = null
        @SerializedName("valid_floor_num")
        var validFloor: Int? = null
        @SerializedName("valid_shop_num")
        var validShop: Int? = null

        @SerializedName("zhudian_id")
        var zhudianId: String? = null

        /**
         * 是否审核失败
         */
        fun isCheckInValid(): Boolean {
            // A null status returns false, so only a code of exactly 6 counts as an audit failure.
            return auditStatus != null && auditStatus == 6
        }

        /**
         * 是否已过期
         */
        fun isExpired(): Boolean {
            // Follows the same pattern, so this returns true only when the status is exactly -1.
            return auditStatus != null && auditStatus == -1
        }
    }

}
