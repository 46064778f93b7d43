/*
 * Lists the column names of the capture-track table. Each @Column defineType gives the SQL type
 * declared for that column.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface UserCaptureTrack_Column extends DatabaseColumn{
    @Column(defineType = "INTEGER PRIMARY KEY")
    public static final String _ID = "_id";
    @Column(defineType = "TEXT")
    public static final String AREA_ID = "area_id";

    @Column(defineType = "TEXT")
    public static final String PICTURE_ID = "pic_id";

    @Column(defineType = "TEXT")
    public static final String TASK_ID = "task_id";

    @Column(defineType = "TEXT")
    public static final String USER_ID = "user_id";

    /**
     * Capture time, stored as a LONG and used as the cutoff when records are deleted by time.
     */
    @Column(defineType = "LONG")
    public static final String SHOOT_TIME = "shoot_time";

    @Column(defineType = "INTEGER")
    public static final String OPER = "oper";
    
    @Column(defineType = "INTEGER")
    public static final String UPDATE_STATUS = "update_status";

    @Column(defineType = "TEXT")
    public static final String PICTURE_CONTENT = "pic_content";

}
