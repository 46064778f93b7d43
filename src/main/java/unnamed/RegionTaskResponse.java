/*
 * Response model that adds region task details, parsed from area_info.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import lorvario.task.region.detail.model.CPRegionTaskInfo;

public class RegionTaskResponse extends ApiResponse8 {
    @SerializedName("area_info")
    public CPRegionTaskInfo areaInfo;
}
