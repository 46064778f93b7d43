/*
 * Row holder for one picture record keyed by road_id, with hand-written conversion in both
 * directions: fromCursor copies the current cursor row into a new instance, and toValues builds
 * ContentValues from one. Both methods use the same twenty-four column names as the @ORM
 * annotations. Adding, renaming or retyping a column therefore means changing the field,
 * fromCursor and toValues together. Compared with PackTaskDataSqlInfo, it has road_id in place of
 * area_id and no road_event column. It adds two shoot intervals, the picture height and width, a
 * submitted flag and five imu values.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

public class PoiRoadDetailSql implements Serializable {

    private static final long serialVersionUID = -1194113534822706385L;

    /**
     * 任务 ID
     */
    @ORM(mappingColumn = "task_id")
    public String mTaskId;

    /**
     * User ID
     */
    @ORM(mappingColumn = "user_id")
    public String mUserId;

    /**
     * Road ID
     * */
    @ORM(mappingColumn = "road_id")
    public String mRoadId;

    @ORM(mappingColumn = "pic_id")
    public String mPictureId;

    @ORM(mappingColumn = "shoot_time")
    public long mShootTime;

    /**
     * shoot_interval and actual_shoot_interval are both longs and are copied through unchanged;
     * neither method compares or derives them.
     */
    @ORM(mappingColumn = "shoot_interval")
    public long mShootInterval;

    @ORM(mappingColumn = "actual_shoot_interval")
    public long mActualShootInterval;

    @ORM(mappingColumn = "pic_height")
    public int mHeight;

    @ORM(mappingColumn = "pic_width")
    public int mWidth;

    @ORM(mappingColumn = "pic_content")
    public String mPictureContent;

    @ORM(mappingColumn = "tag_count")
    public int mTagCount;

    @ORM(mappingColumn = "pic_path")
    public String mPicPath;

    @ORM(mappingColumn = "pic_config")
    public String mPicConfig;

    @ORM(mappingColumn = "tag_array")
    public String mTagArray;

    @ORM(mappingColumn = "not_edit")
    public int mNotEdit;

    @ORM(mappingColumn = "stop_poi")
    public int mStopPoi;

    @ORM(mappingColumn = "street_gate")
    public int mStreetGate;

    @ORM(mappingColumn = "number")
    public int mNumber;

    /**
     * Kept as an int in the table; fromCursor and toValues pass it through without treating it as
     * a boolean.
     */
    @ORM(mappingColumn = "isSubmitted")
    public int mIsSubmitted;

    @ORM(mappingColumn = "imuExposureTime")
    public long imuExposureTime;

    @ORM(mappingColumn = "imuCallbackTime")
    public long imuCallbackTime;

    /**
     * A third long time value beside imuExposureTime and imuCallbackTime; none of the three is
     * converted here.
     */
    @ORM(mappingColumn = "imuCallbackTime1970")
    public long imuCallbackTime1970;

    /**
     * Both focus length values are stored as text rather than numbers, read with getString and
     * written as strings.
     */
    @ORM(mappingColumn = "imuFocusLength")
    public String imuFocusLength;

    @ORM(mappingColumn = "imuFocusLength35")
    public String imuFocusLength35;

    /**
     * The cursor must sit on a row that has all twenty-four columns. Each column is looked up by
     * name, so the select order does not matter. Long fields use getLong, text fields use
     * getString, and the sizes, counts and flags use getInt, each matching its field's type.
     */
    public static PoiRoadDetailSql fromCursor(Cursor mCursor) {
        PoiRoadDetailSql sqlInfo = new PoiRoadDetailSql();
        int index;
        index = mCursor.getColumnIndex("task_id");
        sqlInfo.mTaskId = mCursor.getString(index);
        index = mCursor.getColumnIndex("user_id");
        sqlInfo.mUserId = mCursor.getString(index);
        index = mCursor.getColumnIndex("road_id");
        sqlInfo.mRoadId = mCursor.getString(index);
        index = mCursor.getColumnIndex("pic_id");
        sqlInfo.mPictureId = mCursor.getString(index);
        index = mCursor.getColumnIndex("shoot_time");
        sqlInfo.mShootTime = mCursor.getLong(index);
        index = mCursor.getColumnIndex("shoot_interval");
        sqlInfo.mShootInterval = mCursor.getLong(index);
        index = mCursor.getColumnIndex("actual_shoot_interval");
        sqlInfo.mActualShootInterval = mCursor.getLong(index);
        index = mCursor.getColumnIndex("pic_height");
        sqlInfo.mHeight = mCursor.getInt(index);
        index = mCursor.getColumnIndex("pic_width");
        sqlInfo.mWidth = mCursor.getInt(index);
        index = mCursor.getColumnIndex("pic_content");
        sqlInfo.mPictureContent = mCursor.getString(index);
        index = mCursor.getColumnIndex("tag_count");
        sqlInfo.mTagCount = mCursor.getInt(index);
        index = mCursor.getColumnIndex("pic_path");
        sqlInfo.mPicPath = mCursor.getString(index);
        index = mCursor.getColumnIndex("pic_config");
        sqlInfo.mPicConfig = mCursor.getString(index);
        index = mCursor.getColumnIndex("tag_array");
        sqlInfo.mTagArray = mCursor.getString(index);
        index = mCursor.getColumnIndex("not_edit");
        sqlInfo.mNotEdit = mCursor.getInt(index);
        index = mCursor.getColumnIndex("stop_poi");
        sqlInfo.mStopPoi = mCursor.getInt(index);
        index = mCursor.getColumnIndex("street_gate");
        sqlInfo.mStreetGate = mCursor.getInt(index);
        index = mCursor.getColumnIndex("number");
        sqlInfo.mNumber = mCursor.getInt(index);

        // The submitted flag and the imu columns come after the first eighteen columns, and this
        // method needs them too; a query that leaves them out cannot be read here.
        index = mCursor.getColumnIndex("isSubmitted");
        sqlInfo.mIsSubmitted = mCursor.getInt(index);

        index = mCursor.getColumnIndex("imuExposureTime");
        sqlInfo.imuExposureTime = mCursor.getLong(index);

        index = mCursor.getColumnIndex("imuCallbackTime");
        sqlInfo.imuCallbackTime = mCursor.getLong(index);

        index = mCursor.getColumnIndex("imuCallbackTime1970");
        sqlInfo.imuCallbackTime1970 = mCursor.getLong(index);

        index = mCursor.getColumnIndex("imuFocusLength");
        sqlInfo.imuFocusLength = mCursor.getString(index);

        index = mCursor.getColumnIndex("imuFocusLength35");
        sqlInfo.imuFocusLength35 = mCursor.getString(index);

        return sqlInfo;
    }

    /**
     * Puts every field under the same name that fromCursor reads, so the two methods stay
     * symmetric; no _id key is put.
     */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("task_id", mTaskId);
        values.put("user_id", mUserId);
        values.put("road_id", mRoadId);
        values.put("pic_id", mPictureId);
        values.put("shoot_time", mShootTime);
        values.put("shoot_interval",  mShootInterval);
        values.put("actual_shoot_interval", mActualShootInterval);
        values.put("pic_height", mHeight);
        values.put("pic_width", mWidth);
        values.put("pic_content", mPictureContent);
        values.put("tag_count", mTagCount);
        values.put("pic_path", mPicPath);
        values.put("pic_config", mPicConfig);
        values.put("tag_array", mTagArray);
        values.put("not_edit", mNotEdit);
        values.put("stop_poi", mStopPoi);
        values.put("street_gate", mStreetGate);
        values.put("number", mNumber);
        values.put("isSubmitted", mIsSubmitted);

        // The imu values go in under their camel-case column names, exactly as annotated.
        values.put("imuExposureTime", imuExposureTime);
        values.put("imuCallbackTime", imuCallbackTime);
        values.put("imuCallbackTime1970", imuCallbackTime1970);
        values.put("imuFocusLength", imuFocusLength);
        values.put("imuFocusLength35", imuFocusLength35);

        return values;
    }
}
