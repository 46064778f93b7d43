/*
 * Plain row holder for an area task: each public field carries an @ORM annotation naming its
 * column, and the area info, road lists and road check info are each held as one string. It has no
 * methods, so filling and storing instances happens in the code that uses it.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.orm.ORM;

import java.io.Serializable;

/**
 * 任务数据库对应结构类
 *
 */
public class AreaGetTaskSqlInfo implements Serializable {
    private static final long serialVersionUID = -2004867422226048067L;

    @ORM(mappingColumn = "task_id")
    public String mTaskId;

    @ORM(mappingColumn = "user_id")
    public String mUserId;

    @ORM(mappingColumn = "area_id")
    public String mAreaId;

    @ORM(mappingColumn = "area_info")
    public String mAreaInfo;

    @ORM(mappingColumn = "road_list")
    public String mRoadList;

    @ORM(mappingColumn = "finished_list")
    public String mFinishedRoadList;

    @ORM(mappingColumn = "added_list")
    public String mAddRoadList;

    @ORM(mappingColumn = "bad_list")
    public String mBadList;

    @ORM(mappingColumn = "road_check_info")
    public String mRoadCheckInfo;

    @ORM(mappingColumn = "max_number")
    public int mMaxNumber;
}
