/*
 * Holds one road-check photo record and converts it to and from a PoiRoadCheckSql row. Location,
 * accuracy, mode and orientation are not stored as separate columns. getJSonPictureContent packs
 * them into one JSON string, pictureContent, and parsePictureContent unpacks them when a record is
 * built from a row.
 */
package com.autonavi.gxdtaojin.data;

import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckSql;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiRoadCheckInfo {

    private static final String KEY_LNG = "pic_lng";
    private static final String KEY_LAT = "pic_lat";
    private static final String KEY_ACCURACY = "pic_accuracy";
    private static final String KEY_MODE = "pic_mode";
    private static final String KEY_ORIENT = "pic_orient";

    /**
     * 任务id
     */
    public String mTaskId;
    /**
     * 道路id
     */
    public String mRoadId;
    /**
     * 用户id
     */
    public String mUserId;
    /**
     * pic id
     */
    public String mPictureId;
    /**
     * 拍照时间
     */
    public long mShootTime;

    /**
     * 所有者
     */
    public int mOper;

    /**
     * 更新状态
     */
    public int mUpdate_status;


    /** 经度 */
    public String mLng;

    /** 纬度 */
    public String mLat;

    /** 精度 */
    public int mAccuracy;

    /** 拍摄模式 */
    public int mMode;

    /** 拍摄的角度 */
    public String mShootOrient;

    private String pictureContent;

    /**
     * On malformed JSON the JSONObject constructor throws before any field is set, so the fields
     * keep their previous values and false is returned. Absent keys give an empty string or 0.
     */
    private boolean parsePictureContent() {
        try {
            JSONObject json = new JSONObject(pictureContent);
            mLng = json.optString(KEY_LNG);
            mLat = json.optString(KEY_LAT);
            mAccuracy = json.optInt(KEY_ACCURACY);
            mMode = json.optInt(KEY_MODE);
            mShootOrient = json.optString(KEY_ORIENT);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public PoiRoadCheckSql generateSqlInfo() {
        PoiRoadCheckSql info = new PoiRoadCheckSql();

        // Must run before pictureContent is copied, so the row carries the current location fields
        // rather than a stale string.
        getJSonPictureContent();
        info.mTaskId = mTaskId;
        info.mRoadId = mRoadId;
        info.mUserId = mUserId;
        info.mPictureId = mPictureId;
        info.mShootTime = mShootTime;
        info.mOper = mOper;
        info.mUpdate_status = mUpdate_status;
        info.mPictureContent = pictureContent;

        return info;
    }

    public String getJSonPictureContent() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null mLng or mLat is left out and
            // reads back as an empty string.
            json.put(KEY_LNG, mLng);
            json.put(KEY_LAT, mLat);
            json.put(KEY_ACCURACY, mAccuracy);
            json.put(KEY_MODE, mMode);
            json.put(KEY_ORIENT, mShootOrient);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        pictureContent = json.toString();

        return pictureContent;
    }


    public PoiRoadCheckInfo(){

    }

    public PoiRoadCheckInfo(PoiRoadCheckSql info) {
        mTaskId = info.mTaskId;
        mRoadId = info.mRoadId;
        mUserId = info.mUserId;
        mPictureId = info.mPictureId;
        mShootTime = info.mShootTime;
        mOper = info.mOper;
        mUpdate_status = info.mUpdate_status;
        pictureContent = info.mPictureContent;
        // The boolean result is ignored, so a row with unreadable content still yields a record
        // whose location fields are null or 0.
        parsePictureContent();
    }

}
