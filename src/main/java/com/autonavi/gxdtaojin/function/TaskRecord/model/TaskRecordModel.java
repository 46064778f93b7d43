/*
 * Gson model for the task-record response. Each JSON key maps to one category's RecordInfo, and
 * @Keep preserves the names for reflection. A missing key leaves that field null, and a missing
 * "show" leaves isShow false, so the category is not listed.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TaskRecordModel {
    
    @SerializedName("road")
    public RecordInfo roadInfo;
    
    @SerializedName("verify_poi")
    public RecordInfo poiInfo;
    
    @SerializedName("yard_package")
    public RecordInfo yardInfo;
    
    @SerializedName("indoor")
    public RecordInfo indoorInfo;
    
    @SerializedName("indoor_map")
    public RecordInfo fineIndoorInfo;
    
    @SerializedName("area_building")
    public RecordInfo areaBuildingInfo;
    
    @SerializedName("new_area_building")
    public RecordInfo newAreaBuildingInfo;
    
    @SerializedName("charge_station")
    public RecordInfo chargeStationInfo;
    
    @SerializedName("localization_road")
    public RecordInfo localizationRoadInfo;

    @SerializedName("roadpack")
    public RecordInfo roadpackInfo;
    
    @Keep
    public static class RecordInfo {
        
        @SerializedName("show")
        public boolean isShow;
        
        /**
         * A null or empty tag means the category has no expiry marker in the list or in the
         * exposure report.
         */
        @SerializedName("expire_tag")
        public String expireTag;
    }
}
