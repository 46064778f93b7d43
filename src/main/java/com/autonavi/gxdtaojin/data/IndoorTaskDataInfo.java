/*
 * Represents one indoor POI task record and converts it to and from an IndoorTaskPackDataSqlInfo
 * row. generateSqlInfo copies scalar fields across and serializes the two nested objects and the
 * tag list into JSON strings, and the row constructor reverses each step with the matching parse
 * method. Tags are doubly encoded: each PicTagInfo becomes its own JSON text, wrapped as a string
 * value under pic_taglist in one array element. Parsing appends to mTagArray, so loading expects
 * the list it starts with to be empty, as it is for a new instance.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataSqlInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorTaskDataInfo implements Serializable,  IndoorDataInterface {

    private static final long serialVersionUID = -4017949594919376690L;

    private String mUserId;
    private String mTaskId;
    private String mMainPoiId;
    private String mMarkerId;
    private String mMarkerName;
    private String mFloorNum;
    private int mIsMarked = IndoorDataInterface.INDOOR_POI_UNMARKED;
    private long mUpdateTime;

    public PoiCommonInfo mPoiCommonInfo = new PoiCommonInfo();

    public IndoorPoiShootInfo mPoiShootInfo = new IndoorPoiShootInfo();

    /**
     * Stored and restored as its own column; nothing here derives it from the size of mTagArray,
     * so the two can differ.
     */
    public int mTagCount;
    public int mNotEdit;
    public String mPicturePath;

    /**
     * Key that wraps each tag's JSON text inside the array written by getJSonTagList and read by
     * parseJsonTagList.
     */
    public static final String PIC_CONTENT_TAGLIST = "pic_taglist";

    public static class PicTagInfo implements Serializable{

        private static final long serialVersionUID = 981052818530463743L;

        public static final String PIC_CONTENT_LOCX = "pic_locx";
        private static final String PIC_CONTENT_LOCY = "pic_locy";
        private static final String PIC_CONTENT_NAME = "pic_name";
        private static final String PIC_CONTENT_UUID = "pic_uuid";

        /**
         * Coordinates are floats in memory but pass through JSON as doubles; parseJsonTagInfo
         * narrows them back with a cast.
         */
        private float mLocX;
        private float mLocY;
        private String mUuid;
        private String mName;

        public PicTagInfo(float mLocX, float mLocY, String mName, String mUuid) {
            super();
            this.mLocX = mLocX;
            this.mLocY = mLocY;
            this.mName = mName;
            this.mUuid = mUuid;
        }

        public PicTagInfo() {
        }

        public float getmLocX() {
            return mLocX;
        }

        public float getmLocY() {
            return mLocY;
        }

        public String getmName() {
            return mName;
        }

        public String getmUuid() {
            return mUuid;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }

        public void setmUuid(String mUuid) {
            this.mUuid = mUuid;
        }

        /**
         * 返回pic taglist 的 json 格式字串
         */
        public String getJSonTagInfo() {
            // A NaN coordinate makes org.json's put throw; the exception is printed and the
            // returned text holds only the keys put before it, so a NaN mLocX gives "{}". A null
            // name or uuid is dropped rather than written.
            JSONObject jsonTag = new JSONObject();
            try {
                jsonTag.put(PIC_CONTENT_LOCX, mLocX);
                jsonTag.put(PIC_CONTENT_LOCY, mLocY);
                jsonTag.put(PIC_CONTENT_NAME, mName);
                jsonTag.put(PIC_CONTENT_UUID, mUuid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonTag.toString();
        }

        /**
         * Returns false for text that cannot be parsed as an object, leaving the fields unchanged.
         * A missing coordinate becomes NaN through optDouble, and a missing name or uuid becomes
         * an empty string.
         */
        public boolean parseJsonTagInfo(String mJsonTagInfo) {
            try {
                JSONObject jsonTag = new JSONObject(mJsonTagInfo);
                mLocX = (float) jsonTag.optDouble(PIC_CONTENT_LOCX);
                mLocY = (float) jsonTag.optDouble(PIC_CONTENT_LOCY);
                mName = jsonTag.optString(PIC_CONTENT_NAME);
                mUuid = jsonTag.optString(PIC_CONTENT_UUID);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
    };

    public static class PoiCommonInfo implements Serializable {

        private static final String POI_COMMON_LNG = "common_lng";
        private static final String POI_COMMON_LAT = "common_lat";
        private static final String POI_COMMON_ADDR = "common_addr";

        private static final long serialVersionUID = -3359588287513431832L;
        /**
         * Getters box these doubles and setters unbox their Double argument, so passing null to
         * setmLat or setmLng throws NullPointerException.
         */
        private double mLng;
        private double mLat;
        private String mAddr;

        public String getmAddr() {
            return mAddr;
        }

        public Double getmLat() {
            return mLat;
        }

        public Double getmLng() {
            return mLng;
        }

        public void setmAddr(String mAddr) {
            this.mAddr = mAddr;
        }

        public void setmLat(Double mLat) {
            this.mLat = mLat;
        }

        public void setmLng(Double mLng) {
            this.mLng = mLng;
        }

        /**
         * 返回 poi_common_info json 格式字串
         */
        public String getJSonCommonInfo() {
            // Keys are put as lng, then lat, then addr, and a NaN value stops the sequence at its
            // put: a NaN lng yields "{}", while a NaN lat alone yields only common_lng.
            JSONObject jsonCommon = new JSONObject();
            try {
                jsonCommon.put(POI_COMMON_LNG, mLng);
                jsonCommon.put(POI_COMMON_LAT, mLat);
                jsonCommon.put(POI_COMMON_ADDR, mAddr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonCommon.toString();
        }

        /**
         * Missing coordinates load as NaN, which getJSonCommonInfo then cannot write. Malformed
         * text returns false with the fields unchanged.
         */
        public boolean parseJsonCommonInfo(String mJsonCommonInfo) {
            try {
                JSONObject jsonCommon = new JSONObject(mJsonCommonInfo);
                mLng = jsonCommon.optDouble(POI_COMMON_LNG);
                mLat = jsonCommon.optDouble(POI_COMMON_LAT);
                mAddr = jsonCommon.optString(POI_COMMON_ADDR);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
    };

    public String getmUserId() {
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getmTaskId() {
        return mTaskId;
    }

    public void setmTaskId(String mTaskId) {
        this.mTaskId = mTaskId;
    }

    public String getmMainPoiId() {
        return mMainPoiId;
    }

    public void setmMainPoiId(String mMainPoiId) {
        this.mMainPoiId = mMainPoiId;
    }

    public String getmMarkerId() {
        return mMarkerId;
    }

    public void setmMarkerId(String mMarkerId) {
        this.mMarkerId = mMarkerId;
    }

    public String getmMarkerName() {
        return mMarkerName;
    }

    public void setmMarkerName(String mMarkerName) {
        this.mMarkerName = mMarkerName;
    }

    public String getmFloorNum() {
        return mFloorNum;
    }

    public void setmFloorNum(String mFloorNum) {
        this.mFloorNum = mFloorNum;
    }

    public int getmIsMarked() {
        return mIsMarked;
    }

    public void setmIsMarked(int mIsMarked) {
        this.mIsMarked = mIsMarked;
    }

    public long getmUpdateTime() {
        return mUpdateTime;
    }

    public void setmUpdateTime(long mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    public ArrayList<PicTagInfo> mTagArray = new ArrayList<PicTagInfo>();

    /**
     * Each array element must be an object whose pic_taglist value is a tag's JSON text. A
     * non-object element makes getJSONObject throw, ending the loop but keeping the tags added
     * before it; a tag whose text fails to parse is still added with default fields. A null
     * argument leaves the list untouched, and the result is always true.
     */
    private boolean parseJsonTagList(String mTagList) {
        try {
            if (mTagList != null) {
                JSONArray tagArray = new JSONArray(mTagList);
                int length = tagArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject tagListJson = tagArray.getJSONObject(i);
                    String jsonPicTag = tagListJson.optString(PIC_CONTENT_TAGLIST);
                    PicTagInfo tagInfoObj = new PicTagInfo();
                    tagInfoObj.parseJsonTagInfo(jsonPicTag);
                    mTagArray.add(tagInfoObj);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    public IndoorTaskPackDataSqlInfo generateSqlInfo(){
        IndoorTaskPackDataSqlInfo sqlInfo = new IndoorTaskPackDataSqlInfo();
        sqlInfo.mUserId = mUserId;
        sqlInfo.mTaskId = mTaskId;
        sqlInfo.mMainPoiId = mMainPoiId;
        sqlInfo.mMarkerId = mMarkerId;
        sqlInfo.mMarkerName = mMarkerName;
        sqlInfo.mFloorNum = mFloorNum;
        sqlInfo.mIsMarked = mIsMarked;
        sqlInfo.mUpdateTime = mUpdateTime;

        sqlInfo.mPoiCommonInfo= mPoiCommonInfo.getJSonCommonInfo();
        sqlInfo.mPoiShootInfo = mPoiShootInfo.getJSonIndoorPoiShootInfo();

        sqlInfo.mTagCount = mTagCount;
        sqlInfo.mPicPath = mPicturePath;
        sqlInfo.mNotEdit =mNotEdit;

        sqlInfo.mTagArray = getJSonTagList();

        return sqlInfo;
    }

    /**
     * Produces a flat array of plain objects keyed name, loc_x, loc_y and uuid, a layout that
     * parseJsonTagList does not read. A NaN coordinate throws and ends the loop, returning only
     * the tags before it.
     */
    public String getJSonArrayNameList() {
        JSONArray nameArray = new JSONArray();

        try {
            for (PicTagInfo tagInfo : mTagArray) {
                JSONObject nameJson = new JSONObject();
                nameJson.put("name", tagInfo.getmName());
                nameJson.put("loc_x", tagInfo.getmLocX());
                nameJson.put("loc_y", tagInfo.getmLocY());
                nameJson.put("uuid", tagInfo.getmUuid());
                nameArray.put(nameJson);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return nameArray.toString();
    }


    /**
     * 根据解析的 json 重新生成的 pic taglist 字符串
     */
    public String getJSonTagList() {
        // Inverse of parseJsonTagList: two tags give
        // [{"pic_taglist":"{...}"},{"pic_taglist":"{...}"}], each value a string rather than an
        // object. An empty list gives "[]".
        JSONArray tagListArray = new JSONArray();

        try {
            for (PicTagInfo tagInfo : mTagArray) {
                JSONObject tagListJson = new JSONObject();
                tagListJson.put(PIC_CONTENT_TAGLIST, tagInfo.getJSonTagInfo());
                tagListArray.put(tagListJson);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tagListArray.toString();
    }

    public IndoorTaskDataInfo(){}
    /**
     * The return values of the three parse calls are ignored, so a malformed column leaves that
     * part at its defaults while the other fields still load.
     */
    public IndoorTaskDataInfo(IndoorTaskPackDataSqlInfo indoorTaskPackDataSqlInfo){
        mUserId = indoorTaskPackDataSqlInfo.mUserId;
        mTaskId = indoorTaskPackDataSqlInfo.mTaskId;
        mMainPoiId = indoorTaskPackDataSqlInfo.mMainPoiId;
        mMarkerId = indoorTaskPackDataSqlInfo.mMarkerId;
        mMarkerName = indoorTaskPackDataSqlInfo.mMarkerName;
        mFloorNum = indoorTaskPackDataSqlInfo.mFloorNum;
        mIsMarked = indoorTaskPackDataSqlInfo.mIsMarked;
        mUpdateTime = indoorTaskPackDataSqlInfo.mUpdateTime;

        mPoiCommonInfo.parseJsonCommonInfo(indoorTaskPackDataSqlInfo.mPoiCommonInfo);
        mPoiShootInfo.parseJsonIndoorPoiShootInfo(indoorTaskPackDataSqlInfo.mPoiShootInfo);
        mTagCount = indoorTaskPackDataSqlInfo.mTagCount;
        mPicturePath = indoorTaskPackDataSqlInfo.mPicPath;
        mNotEdit = indoorTaskPackDataSqlInfo.mNotEdit;

       parseJsonTagList(indoorTaskPackDataSqlInfo.mTagArray);
    }
}
