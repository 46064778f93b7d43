/*
 * Row holder for one picture record of a task, with hand-written conversion both ways: fromCursor
 * builds an instance from the current row of a query, and toValues turns an instance into
 * ContentValues for writing. Both methods use the same fifteen column names as the @ORM
 * annotations. A column renamed or retyped in one of the three places must therefore be changed in
 * the other two as well.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 任务数据库对应结构类
 *
 */
public class PackTaskDataSqlInfo implements Serializable {
    private static final long serialVersionUID = 1234567891104L;

    @ORM(mappingColumn = "task_id")
    public String mTaskId;

    @ORM(mappingColumn = "user_id")
    public String mUserId;

    @ORM(mappingColumn = "area_id")
    public String mAreaId;

    @ORM(mappingColumn = "pic_id")
    public String mPictureId;

    @ORM(mappingColumn = "shoot_time")
    public long mShootTime;

    @ORM(mappingColumn = "pic_content")
    public String mPictureContent;

    @ORM(mappingColumn = "road_event")
    public int mRoadEvent;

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
     * The cursor must already sit on a row that includes every column read below. Columns are
     * found by name, so the query may select them in any order and may carry extra columns. Each
     * value is read with the getter that matches its field type: getString for text, getLong for
     * shoot_time, and getInt for the counts and flags.
     */
    public static PackTaskDataSqlInfo fromCursor(Cursor mCursor) {
        PackTaskDataSqlInfo sqlInfo = new PackTaskDataSqlInfo();
        int index;
        index = mCursor.getColumnIndex("task_id");
        sqlInfo.mTaskId = mCursor.getString(index);

        index = mCursor.getColumnIndex("user_id");
        sqlInfo.mUserId = mCursor.getString(index);

        index = mCursor.getColumnIndex("area_id");
        sqlInfo.mAreaId = mCursor.getString(index);

        index = mCursor.getColumnIndex("pic_id");
        sqlInfo.mPictureId = mCursor.getString(index);

        index = mCursor.getColumnIndex("shoot_time");
        sqlInfo.mShootTime = mCursor.getLong(index);

        index = mCursor.getColumnIndex("pic_content");
        sqlInfo.mPictureContent = mCursor.getString(index);

        index = mCursor.getColumnIndex("road_event");
        sqlInfo.mRoadEvent = mCursor.getInt(index);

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

        return sqlInfo;
    }


    /**
     * Puts all fifteen fields under the same column names that fromCursor reads, so the two
     * methods stay symmetric. No _id key is put.
     */
    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("task_id", mTaskId);
        values.put("user_id", mUserId);
        values.put("area_id", mAreaId);
        values.put("pic_id", mPictureId);
        values.put("shoot_time", mShootTime);
        values.put("pic_content", mPictureContent);
        values.put("road_event", mRoadEvent);
        values.put("tag_count", mTagCount);
        values.put("pic_path", mPicPath);
        values.put("pic_config", mPicConfig);
        values.put("tag_array", mTagArray);
        values.put("not_edit", mNotEdit);
        values.put("stop_poi", mStopPoi);
        values.put("street_gate", mStreetGate);
        values.put("number", mNumber);
        return values;
    }

}
