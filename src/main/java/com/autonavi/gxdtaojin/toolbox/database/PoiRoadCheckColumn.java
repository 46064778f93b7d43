/*
 * Declares the columns of the POI road check table, each with the SQL type it is created with:
 * TEXT ids for task, picture, road and user, a LONG shoot time, and INTEGER oper and update
 * status.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface PoiRoadCheckColumn extends DatabaseColumn{
    @Column(defineType = "INTEGER PRIMARY KEY")
    String _ID = "_id";             //自增id
    @Column(defineType = "TEXT")
    String TASK_ID = "task_id";

    @Column(defineType = "TEXT")
    String PICTURE_ID = "pic_id";

    @Column(defineType = "LONG")
    String SHOOT_TIME = "shoot_time";

    @Column(defineType = "TEXT")
    String PICTURE_CONTENT = "pic_content";

    @Column(defineType = "INTEGER")
    String OPER = "oper";

    @Column(defineType = "INTEGER")
    String UPDATE_STATUS = "update_status";

    @Column(defineType = "TEXT")
    String ROAD_ID = "road_id";

    @Column(defineType = "TEXT")
    String USER_ID = "user_id";
}
