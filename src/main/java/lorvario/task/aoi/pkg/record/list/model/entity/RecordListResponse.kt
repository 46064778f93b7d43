/*
 * Gson mapping of the record-list reply. An envelope of code, success, desc and timestamp wraps a
 * list of Data entries, each keyed by order_id. WaitSubmitModel reads name, orderID and timeTips
 * from these entries.
 */
package lorvario.task.aoi.pkg.record.list.model.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson can use the no-argument constructor, so keys missing from the JSON keep these defaults: 0,
 * false or null.
 */
open class RecordListResponse {
    @SerializedName("code")
    var code: Int = 0

    @SerializedName("data")
    var data: List<Data>? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("timestamp")
    var timestamp: String? = null

    /**
     * Money and award fall back to 0.0, while status, flag and count fields are nullable, so a
     * missing value can be told from zero.
     */
    class Data {
        @SerializedName("money")
        var money: Double = 0.0

        @SerializedName("status")
        var status: Int? = null

        @SerializedName("order_id")
        var orderID: String? = null

        @SerializedName("award")
        var award: Double = 0.0

        @SerializedName("event_status")
        var eventStatus: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("money_flag")
        var moneyFlag: Int? = null

        /**
         * When present, this text takes priority over the locally formatted expiry in
         * WaitSubmitModel.timeTips.
         */
        @SerializedName("show_time_tips")
        var timeTips: String? = null

        @SerializedName("award_flag")
        var awardFlag: Int? = null

        @SerializedName("audit_reason")
        var auditReason: String? = null

        @SerializedName("submit_task_count")
        var submitTaskCount: Int? = null

        @SerializedName("event_task_count")
        var eventTaskCount: Int? = null
    }
}
