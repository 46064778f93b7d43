/*
 * Gson model of a task record list response: an errno and errinfo pair plus a nullable list of
 * per-record entries.
 */
package lorvario.task.region.record.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 任务记录列表的响应
 */
open class RecordListResponse {


    @SerializedName("data")
    var data: List<Data>? = null

    @SerializedName("errinfo")
    var errinfo: String? = null

    /**
     * Stays 0 when the JSON omits errno, because the property initializer supplies the default.
     */
    @SerializedName("errno")
    var errno: Int = 0

    class Data {


        @SerializedName("area_addr")
        var areaAddr: String? = null

        @SerializedName("area_name")
        var areaName: String? = null

        /**
         * Nullable, so an absent value stays null instead of becoming 0.
         */
        @SerializedName("audit_type")
        var auditType: Int? = null

        @SerializedName("building_id")
        var buildingId: String? = null

        @SerializedName("fail_num")
        var failNum: Int = 0

        /**
         * JSON money is exposed as expectMoney and p_money as actualMoney.
         */
        @SerializedName("money")
        var expectMoney: Double = 0.0

        @SerializedName("p_money")
        var actualMoney: Double = 0.0


        @SerializedName("pass_num")
        var passNum: Int = 0

        @SerializedName("pic_num")
        var picNum: Int? = null

        /**
         * JSON status maps to examineStatus.
         */
        @SerializedName("status")
        var examineStatus: Int = 0

        @SerializedName("submit_time")
        var submitTime: String? = null

        @SerializedName("task_id")
        var taskId: String? = null

        @SerializedName("task_price")
        var taskPrice: Double = 0.0

    }

}
