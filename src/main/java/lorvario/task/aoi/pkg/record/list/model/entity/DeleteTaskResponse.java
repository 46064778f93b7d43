/*
 * Gson model of the delete-task reply; DeleteTaskNetworkLogic takes only code 200 as success.
 */
package lorvario.task.aoi.pkg.record.list.model.entity;

import com.google.gson.annotations.SerializedName;

public class DeleteTaskResponse
{

    /**
     * code : 200
     * desc : ok
     */

    @SerializedName("code")
    public int    code;
    @SerializedName("desc")
    public String desc;
}
