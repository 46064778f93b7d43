/*
 * QueryTaskCountResponse is the Gson target for the task count reply. Its Data carries the to-do
 * and done counts as ints, which stay 0 when their keys are absent.
 */
package lorvario.task.community.pkg.record.list.model.entity;

import com.google.gson.annotations.SerializedName;

public class QueryTaskCountResponse {

    @SerializedName("code")
    public int code;
    @SerializedName("success")
    public boolean success;
    @SerializedName("desc")
    public String desc;
    @SerializedName("data")
    public Data data;
    @SerializedName("timestamp")
    public String timestamp;

    public static class Data {

        @SerializedName("todo_num")
        public int todoNum;
        @SerializedName("done_num")
        public int doneNum;
    }
}
