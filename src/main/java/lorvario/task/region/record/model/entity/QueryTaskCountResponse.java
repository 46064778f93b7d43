/*
 * Gson-mapped reply carrying an error code, its message and three task counts.
 */
package lorvario.task.region.record.model.entity;

import com.google.gson.annotations.SerializedName;

public class QueryTaskCountResponse {

    // 0 正常
    @SerializedName("errno")
    public int errno;

    // errno指示的详细报错信息。
    @SerializedName("errinfo")
    public String errinfo;

    /**
     * Like the other counts, this stays 0 when the JSON omits the field, because Gson leaves a
     * missing int at its default.
     */
    @SerializedName("take_count")
    public int take_count;

    @SerializedName("submit_count")
    public int submit_count;

    @SerializedName("audited_count")
    public int audited_count;
}
