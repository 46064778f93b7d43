/*
 * Gson model of a record-list reply: an envelope of code, desc, success and timestamp around a
 * list of Data rows, one per order. Each field is bound to its JSON key through @SerializedName.
 * Absent numeric keys leave the defaults of 0 or 0.0, and absent nullable keys stay null.
 */
package lorvario.task.community.pkg.record.list.model.entity

import com.google.gson.annotations.SerializedName

open class RecordListResponse {
    @SerializedName("code")
    var code = 0

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("data")
    var data: List<Data>? = null

    @SerializedName("success")
    var success = false

    @SerializedName("timestamp")
    var timestamp: String? = null

    /**
     * Several JSON keys differ from the property names, for example show_time_tips fills timeTips
     * and order_id fills orderID.
     */
    class Data {
        @SerializedName("money")
        var money = 0.0

        @SerializedName("status")
        var status: Int? = null

        @SerializedName("order_id")
        var orderID: String? = null

        @SerializedName("award")
        var award = 0.0

        @SerializedName("event_status")
        var eventStatus: Int? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("money_flag")
        var moneyFlag: Int? = null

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
