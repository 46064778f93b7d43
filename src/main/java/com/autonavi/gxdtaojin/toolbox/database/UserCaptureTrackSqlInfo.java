/*
 * Row holder with @ORM column names for user, task and area ids, update_status and oper codes, and
 * one picture's id, shoot time and content. It matches PoiRoadCheckSql field for field, except
 * that area_id takes the place of road_id, and it has no methods.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 任务数据库对应结构类
 *
 */
public class UserCaptureTrackSqlInfo implements Serializable {
    private static final long serialVersionUID = 1234567891105L;

    @ORM(mappingColumn = "user_id")
    public String mUserId;

    @ORM(mappingColumn = "task_id")
    public String mTaskId;

    @ORM(mappingColumn = "area_id")
    public String mAreaId;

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
