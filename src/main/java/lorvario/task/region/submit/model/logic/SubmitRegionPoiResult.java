/*
 * Gson model of the area submission reply; SubmitRegionPoiLogic treats any errno other than 0 as
 * failure and stores a non-empty errinfo.
 */
package lorvario.task.region.submit.model.logic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitRegionPoiResult {

    @SerializedName("errno")
    public int errno;
    @SerializedName("errinfo")
    public String errinfo;
    @SerializedName("failed_building_ids")
    public List<String> failed_building_ids;

    @Override
    public String toString() {
        return "SubmitRegionPoiResult{" +
                "errno=" + errno +
                ", errinfo='" + errinfo + '\'' +
                ", failed_building_ids=" + failed_building_ids +
                '}';
    }
}
