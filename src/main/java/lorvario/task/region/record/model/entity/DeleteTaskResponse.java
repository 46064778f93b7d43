/*
 * Gson-mapped reply to the task-package delete request, holding an error code and its message.
 */
package lorvario.task.region.record.model.entity;

import com.google.gson.annotations.SerializedName;

public class DeleteTaskResponse {

    @SerializedName("errno")
    public int errno;

    @SerializedName("errinfo")
    public String errinfo;
}
