/*
 * Per-key photo and location settings that Gson builds in packPoiAttributeInfo, one per
 * attribute_info entry. Each @SerializedName equals its field name. With no initializers, a
 * missing key leaves its int at 0 and help_url and value_list null.
 */
package com.autonavi.gxdtaojin.function.Config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据poi拍照角度配置
 */
public class GTPoiConfigModel implements Serializable {
    @SerializedName("shoot_num")
    public int shoot_num;
    @SerializedName("compress_value")
    public int compress_value;
    @SerializedName("suggest_num")
    public int suggest_num;
    @SerializedName("suggest_radius")
    public int suggest_radius;
    @SerializedName("wrong_distance")
    public int wrong_distance;
    @SerializedName("distance")
    public int distance;
    @SerializedName("move_coor_distance")
    public int move_coor_distance;
    @SerializedName("move_coor_radis")
    public int move_coor_radis;
    @SerializedName("help_url")
    public String help_url;
    @SerializedName("location_accuracy")
    public int location_accuracy;
    @SerializedName("value_list")
    public ArrayList<Integer> value_list;
    @SerializedName("accuracy_limit")
    public int accuracy_limit;
}
