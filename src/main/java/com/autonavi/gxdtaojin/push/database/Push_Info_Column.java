/*
 * Defines the push table's columns: each constant is a column name and its @Column annotation
 * gives the SQL type.
 */
package com.autonavi.gxdtaojin.push.database;

import com.alsavio.gxddb.Column;
import com.alsavio.gxddb.DatabaseColumn;

public interface Push_Info_Column extends DatabaseColumn {
    @Column(defineType = "INTEGER PRIMARY KEY")
    String _ID = "_id";

    /**
     * UNIQUE across the whole table rather than per user, so a push ID can occupy only one row
     * whatever its user_id.
     */
    @Column(defineType = "TEXT UNIQUE")
    String PUSH_ID = "push_id";// KEY 消息推送ID

    @Column(defineType = "TEXT")
    String PUSH_TITLE = "push_title";// 消息推送标题

    @Column(defineType = "TEXT")
    String PUSH_CONTENT = "push_content";//消息推送正文

    @Column(defineType = "INTEGER")
    String PUSH_READ_STATUS = "push_read_status";//消息推送阅读状态

    /**
     * LONG contains no INT, so SQLite gives this column NUMERIC affinity; whole-number times are
     * still stored as integers.
     */
    @Column(defineType = "LONG")
    String PUSH_TIME = "push_time";// 消息推送时间

    @Column(defineType = "TEXT")
    String PUSH_FEATURE_NAME = "push_feature_name";// 消息推送Feature

    @Column(defineType = "TEXT")
    String PUSH_SRC_APP = "push_source_app";//消息应用来源

    @Column(defineType = "TEXT")
    String PUSH_BODY = "push_body";//消息推送主体

    @Column(defineType = "TEXT")
    String USER_ID = "user_id";//用户ID
}
