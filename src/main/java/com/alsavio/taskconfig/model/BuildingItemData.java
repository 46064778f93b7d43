/*
 * Gson-mapped record for one building the user added to a task, holding its current and updated
 * floor strings and a flag read from is_fix; @Keep stops shrinking from stripping or renaming
 * members, so the JSON keys still bind.
 */
package com.alsavio.taskconfig.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BuildingItemData {

    @SerializedName("building_id")
    private String buildingId; // 为当前用户在此任务中添加楼栋的唯一标识ID
    @SerializedName("building_name")
    private String buildingName; // 用户输入的楼栋名称

    @SerializedName("floor")
    private String  floor;
    @SerializedName("update_floor")
    private String updateFloor;

    @SerializedName("is_fix")
    private boolean secondLoad;


    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Splits floor into trimmed parts. One outer bracket pair is removed and written back into
     * floor, then commas separate the rest, so "[1, 2,3]" gives {"1","2","3"} and a later getFloor
     * returns "1, 2,3". "[]" or "" yields one empty string, and floor must be non-null.
     */
    public String[] getFloorList() {
        if(floor.startsWith("[") && floor.endsWith("]")){
            floor = floor.substring(1, floor.length()-1);
        }
        String[] array = floor.split(",");
        for(int i = 0 ; i < array.length ; i++){
            array[i] = array[i].trim();
        }
        return array;
    }

    public String getUpdateFloor() {
        return updateFloor;
    }

    public void setUpdateFloor(String updateFloor) {
        this.updateFloor = updateFloor;
    }

    public boolean isSecondLoad() {
        return secondLoad;
    }

    public void setSecondLoad(boolean secondLoad) {
        this.secondLoad = secondLoad;
    }
}
