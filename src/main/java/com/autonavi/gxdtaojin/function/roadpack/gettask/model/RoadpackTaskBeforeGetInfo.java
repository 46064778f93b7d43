/*
 * Holds a road pack's data before it is claimed. Gson fills the annotated fields from a response,
 * while the road list, coordinates and name are set afterwards through parseRoadList, parseLatLng
 * and setRoadpackName. canBdFlag drives both canBindTask and the colour given to parsed roads, so
 * it must be filled before parseRoadList runs. Otherwise every road turns grey.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.model;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RoadpackTaskBeforeGetInfo {

    /**
     * A fresh random id per instance. It carries no SerializedName annotation.
     */
    private String roadpackId = UUIDUtil.getUUID();
    private String roadpackName;

    @SerializedName("total_mile")
    private int totalMile;
    @SerializedName("reward_road_num")
    private int rewardRoadNum;

    @SerializedName("can_bd_flag")
    private int canBdFlag;
    @SerializedName("show_tips")
    private String showTips;

    /**
     * -1 means no road is selected. setSelectedIndex stores any value without checking it against
     * the size of roadsInfo.
     */
    private int curSelectedIndex = -1;

    /**
     * Filled only by parseRoadList; it starts empty and is never cleared here.
     */
    private List<GTRoadpackGetTaskListBundle> roadsInfo = new LinkedList<>();

    @SerializedName("expire_days")
    private int expireDays;
    @SerializedName("total_price")
    private double totalPrice;

    @SerializedName("space_type")
    private String spaceType;//space_type:"inner" 室内图集

    private String lng;
    private String lat;

    /**
     * The -1 initial values stay when the response lacks these keys, because Gson leaves absent
     * fields as the no-argument constructor set them.
     */
    @SerializedName("can_bd_time")
    private long canBdTime = -1;
    @SerializedName("errno")
    private int errno;
    @SerializedName("errinfo")
    private String errinfo;    // 失败原因


    @SerializedName("pri_bd_time")
    private long priBdTime = -1;
    @SerializedName("normal_bd_time")
    private long normalBdTime = -1;


    public String getSpaceType() {
        return spaceType;
    }

    public boolean isInnerRoad() {
        return "inner".equals(spaceType);
    }

    public void setShowTips(String s) {
        showTips = s;
    }

    public String btnWord() {
        return showTips;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public String getRoadpackName() {
        return roadpackName;
    }

    public void setRoadpackName(String name) {
        this.roadpackName = name;
    }

    public int getTotalMile() {
        return totalMile;
    }

    public int getRewardRoadNum() {
        return rewardRoadNum;
    }

    public boolean canBindTask() {
        // Only the value 1 allows binding. A missing can_bd_flag reads as 0 and denies it.
        return canBdFlag == 1;
    }

    public String getRoadpackID() {
        return roadpackId;
    }

    public List<GTRoadpackGetTaskListBundle> getRoadsInfo() {
        return roadsInfo;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setSelectedIndex(int index) {
        curSelectedIndex = index;
    }

    public int getCurSelectedIndex() {
        return curSelectedIndex;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public long getCanBdTime() {
        return canBdTime;
    }

    /**
     * errno defaults to 0, so a response without errno counts as successful.
     */
    public boolean getDataSuccessfully() {
        return errno == 0;
    }

    public String getErrinfo() {
        return errinfo;
    }

    /**
     * Appends to roadsInfo without clearing it, so a second call duplicates every road. A
     * JSONException from any element stops the loop and prints the trace. The roads added before
     * it are kept, while the failing road and all later ones are dropped.
     */
    public void parseRoadList(@NonNull String roadsJson) {
        try {
            JSONArray roadsArr = new JSONArray(roadsJson);
            for (int i = 0; i < roadsArr.length(); i++) {
                GTRoadpackGetTaskListBundle roadBundle = new GTRoadpackGetTaskListBundle(roadsArr.getJSONObject(i));
                if (!canBindTask()) {
                    roadBundle.taskColor = "grey";//cannot bind task, should not show other color
                }
                this.roadsInfo.add(roadBundle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseLatLng(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
