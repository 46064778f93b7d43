/*
 * DeleteTaskResponse is the Gson target for the delete reply. DeleteTaskNetworkLogic treats any
 * code other than 200 as a failure.
 */
package lorvario.task.community.pkg.record.list.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 功能说明:删除任务
 */

public class DeleteTaskResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("desc")
    public String desc;
}
