package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Task counts of one product type (task/tongji): saved but not submitted, in audit, audited.
 */
public class RecordCounts {
    @SerializedName("received_num")
    public int submitCount;

    @SerializedName("todo_num")
    public int auditCount;

    @SerializedName("audited_num")
    public int resultCount;
}
