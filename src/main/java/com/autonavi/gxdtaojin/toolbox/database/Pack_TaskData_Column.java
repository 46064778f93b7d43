/*
 * Declares the columns of the pack task data table; each @Column gives the SQL type the column is
 * created with.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface Pack_TaskData_Column extends DatabaseColumn {
    /**
     * INTEGER PRIMARY KEY makes this SQLite's row id, so an insert without it gets the next id;
     * the manager orders by it to find the newest rows.
     */
    @Column(defineType = "INTEGER PRIMARY KEY")
    String _ID = "_id";

    @Column(defineType = "INTEGER")
    String NUMBER = "number";

    @Column(defineType = "TEXT")
    String TASK_ID = "task_id";

    @Column(defineType = "TEXT")
    String PICTURE_ID = "pic_id";

    @Column(defineType = "LONG")
    String SHOOT_TIME = "shoot_time";

    @Column(defineType = "INTEGER")
    String NOT_EDIT = "not_edit";

    /**
     * Holds the content compressed and encrypted by the manager.
     */
    @Column(defineType = "TEXT")
    String PICTURE_CONTENT = "pic_content";
    @Column(defineType = "INTEGER")
    String TAG_COUNT = "tag_count";

    @Column(defineType = "INTEGER")
    String STOP_POI = "stop_poi";

    @Column(defineType = "TEXT")
    String TAG_ARRAY = "tag_array";
    @Column(defineType = "TEXT")
    String PIC_PATH = "pic_path";
    /**
     * The manager's reads mostly keep only rows where this is 0; tag counting also skips rows
     * whose street_gate is 1.
     */
    @Column(defineType = "INTEGER")
    String ROAD_EVENT = "road_event";
    @Column(defineType = "INTEGER")
    String STREET_GATE = "street_gate";
    @Column(defineType = "TEXT")
    String AREA_ID = "area_id";
    @Column(defineType = "TEXT")
    String PIC_CONFIG = "pic_config";
    @Column(defineType = "TEXT")
    String USER_ID = "user_id";
}
