/*
 * Row holder whose public fields each carry an @ORM column name: user, task and road ids,
 * update_status and oper codes, and one picture's id, shoot time and content. It has the same
 * columns as UserCaptureTrackSqlInfo, with road_id in place of area_id, and it has no methods.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 获取任务数据库对应结构类
 *
 */
public class PoiRoadCheckSql implements Serializable {
    private static final long serialVersionUID = 5722400477710832645L;

    @ORM(mappingColumn = "user_id")
    public String mUserId;

    @ORM(mappingColumn = "task_id")
    public String mTaskId;

    @ORM(mappingColumn = "road_id")
    public String mRoadId;

    @ORM(mappingColumn = "update_status")
    public int mUpdate_status;

    @ORM(mappingColumn = "oper")
    public int mOper;

    @ORM(mappingColumn = "pic_id")
    public String mPictureId;

    @ORM(mappingColumn = "shoot_time")
    public long mShootTime;

    @ORM(mappingColumn = "pic_content")
    public String mPictureContent;


}
