/*
 * Gson model of the task count reply: an envelope around Data, which holds two counts.
 */
package lorvario.task.aoi.pkg.record.list.model.entity;

import com.google.gson.annotations.SerializedName;

public class QueryTaskCountResponse
{

    /**
     * code : 200
     * data : {"todo_num":2,"done_num":0}
     * desc : ok
     * timestamp : 158818756070
     * success : true
     */

    @SerializedName("code")
    public int        code;
    /**
     * Null if the reply has no data object, so callers must check before reading the counts.
     */
    @SerializedName("data")
    public Data       data;
    @SerializedName("desc")
    public String     desc;
    @SerializedName("timestamp")
    public String     timestamp;
    @SerializedName("success")
    public boolean    success;

    public static class Data
    {
        /**
         * todo_num : 2
         * done_num : 0
         */

        @SerializedName("todo_num")
        public int todoNum;
        @SerializedName("done_num")
        public int doneNum;
    }
}
