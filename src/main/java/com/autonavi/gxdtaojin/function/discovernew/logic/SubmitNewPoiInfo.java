/*
 * Gson shapes serialized into the submit request: a shooting record wrapping a door entry, and one
 * record per photo with position, ids, number, main flag, orientation and time.
 */
package com.autonavi.gxdtaojin.function.discovernew.logic;

import com.google.gson.annotations.SerializedName;

public class SubmitNewPoiInfo {

    public static class Door {
        @SerializedName("shooted")
        public int shooted;
        @SerializedName("modify_text")
        public String modify_text;
        @SerializedName("floor")
        public String floor;
    }

    public static class ShootInfo {
        @SerializedName("door")
        public Door door;
    }

    /**
     * pic_no counts from 1 and is_main is 1 or 0, as the submit logic fills them.
     */
    public static class PictureParam {
        @SerializedName("lat")
        public double lat;
        @SerializedName("lng")
        public double lng;
        @SerializedName("pic_id")
        public String pic_id;
        @SerializedName("pic_url")
        public String pic_url;
        @SerializedName("pic_no")
        public int pic_no;
        @SerializedName("is_main")
        public int is_main;
        @SerializedName("shoot_orient")
        public double shoot_orient;
        @SerializedName("shoot_time")
        public long shoot_time;
    }
}
