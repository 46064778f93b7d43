/*
 * Distance settings from road_event_dis, each defaulting to 50. packRoad_event_dis fills them by
 * hand with the same fallbacks, so the @SerializedName names are unused on that path.
 */
package com.autonavi.gxdtaojin.function.Config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GTRoadEventConfig implements Serializable{

    @SerializedName("shigong")
    public int shigong = 50;
    @SerializedName("zhangai")
    public int zhangai = 50;
    @SerializedName("chaiqian")
    public int chaiqian = 50;
    @SerializedName("fenglu")
    public int fenglu = 50;

    @SerializedName("noshop")
    public int noshop = 50;
    @SerializedName("check_unvalid")
    public int check_unvalid = 50;
    @SerializedName("jinqu")
    public int jinqu = 50;
    @SerializedName("other")
    public int other = 50;
}
