/*
 * Declares the picture_wifi columns: task, picture and user ids as text, a LONG shoot time, an
 * INTEGER type and the Wi-Fi data as text, keyed by SQLite's row id.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface PictureWifiColumn extends DatabaseColumn {
    @Column(defineType = "INTEGER PRIMARY KEY")
    String _ID = "_id";
    @Column(defineType = "TEXT")
    String TASK_ID = "task_id";

    @Column(defineType = "TEXT")
    String PIC_ID = "pic_id";

    @Column(defineType = "TEXT")
    String USER_ID = "user_id";

    @Column(defineType = "LONG")
    String SHOOT_TIME = "shoot_time";

    @Column(defineType = "INTEGER")
    String TYPE = "type";

    @Column(defineType = "TEXT")
    String WIFI_INFO = "wifi_info";
}
