/*
 * Gson model for one entry of the building_task_info JSON array that SubmitRegionPoiLogic sends.
 * Each SerializedName is the key on the wire, so renaming a field is harmless but changing an
 * annotation changes the JSON. PictureParam carries one uploaded photo.
 */
package lorvario.task.region.submit.model.logic;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提交的buildingTask信息
 */

public class RegionSubmitBuildingInfo {
    @SerializedName("building_id")
    public String building_id;
    @SerializedName("pic_param")
    public List<PictureParam> pic_param;
    /**
     * Filled from the POI task status: 1, 2 or 3 are copied as is, any other status gives 0.
     */
    @SerializedName("user_report")
    public int user_report;
    @SerializedName("report_location")
    public int report_location = 0;
    /**
     * 1 when isBuildingAround holds for the POI, else 0.
     */
    @SerializedName("buliding_around")
    public int buliding_around = 0;
    @SerializedName("shoot_type")
    public int shoot_type = 0;
    @SerializedName("data_source")
    public int data_source = 0;
    @SerializedName("mode")
    public int mode = 0;
    @SerializedName("user_track")
    public String user_track;

    public static class PictureParam {
        @SerializedName("pic_id")
        public String pic_id;
        @SerializedName("lng")
        public double lng;
        @SerializedName("lat")
        public double lat;
        @SerializedName("shoot_time")
        public long shoot_time;
        @SerializedName("accuracy")
        public double accuracy;
        @SerializedName("shoot_orient")
        public double shoot_orient;
        @SerializedName("pic_no")
        public int pic_no;
        @SerializedName("shoot_auto")
        public int shoot_auto;
    }
}
