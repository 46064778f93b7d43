/*
 * Collects the Wi-Fi scan results tied to one picture and flattens them into a PictureWifiSql row.
 * Task and picture ids, shoot time and type copy across directly, while wifiInfoList becomes a
 * JSON array of objects, one per WifiInfo in list order.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.database.PictureWifiSql;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureWifiData {
    //type标识，1 散点新增
    public static final int TYPE_SANDIAN_ADD = 1;
    //2 散点核实
    public static final int TYPE_SANDIAN_VERIFY = 2;
    //3 区域
    public static final int TYPE_AREA = 3;
    //4 区域 CBFL
    public static final int TYPE_AREA_CBFL = 4;
    //5 道路
    public static final int TYPE_ROAD = 5;
    //6 道路 CBFL
    public static final int TYPE_ROAD_CBFL = 6;
    //7 室内
    public static final int TYPE_SHINEI = 7;
    //8 无图室内
    public static final int TYPE_NOMAP_SHINEI=8;

    public static class WifiInfo{
        public String ssid;
        public String mac;
        public int signal;

        @Override
        public String toString() {
            return "WifiInfo{" +
                    "ssid='" + ssid + '\'' +
                    ", mac='" + mac + '\'' +
                    ", signal=" + signal +
                    '}';
        }

        /**
         * A null ssid or mac is left out of the object; signal is written as a number even when it
         * is zero.
         */
        public JSONObject toJson(){
            JSONObject jsonObject = new JSONObject();
            try{jsonObject.put("ssid", ssid);
                jsonObject.put("mac", mac);
                jsonObject.put("signal", signal);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

    }

    public String userId;
    public String picId;
    public String taskId;
    public long shootTime;
    public List<WifiInfo> wifiInfoList = new ArrayList<WifiInfo>();
    /**
     * Meant to hold one of the TYPE_ codes above; generateSqlInfo copies it without checking.
     */
    public int type;

    /**
     * Expects wifiInfoList to be non-null, and an empty list stores "[]". Elements are nested
     * objects rather than JSON text strings, for example [{"ssid":"x","mac":"y","signal":-50}].
     */
    public PictureWifiSql generateSqlInfo(){
        PictureWifiSql pictureWifiSql = new PictureWifiSql();
        pictureWifiSql.userId = userId;
        pictureWifiSql.picId = picId;
        pictureWifiSql.taskId = taskId;
        pictureWifiSql.shootTime = shootTime;
        JSONArray jsonArray = new JSONArray();
        for (WifiInfo info:wifiInfoList){
            jsonArray.put(info.toJson());
        }
        pictureWifiSql.wifiInfo = jsonArray.toString();
        pictureWifiSql.type = type;
        return pictureWifiSql;
    }

    @Override
    public String toString() {
        return "PictureWifiData{" +
                "userId='" + userId + '\'' +
                ", picId='" + picId + '\'' +
                ", taskId='" + taskId + '\'' +
                ", shootTime=" + shootTime +
                ", wifiInfoList=" + wifiInfoList +
                ", type=" + type +
                '}';
    }
}
