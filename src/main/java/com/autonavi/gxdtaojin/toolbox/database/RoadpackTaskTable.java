/*
 * Declares the poi_roadpack_task table, tying RoadpackTaskDAO and the RoadpackTaskColumn
 * definitions to it through the database library's Table annotation.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

/**
 * 操作打包的道路修编提交数据库
 */
@Table(DAO = RoadpackTaskDAO.class,TableColumns = RoadpackTaskColumn.class,
        TableName = RoadpackTaskTable.TABLE_NAME)
public class RoadpackTaskTable extends BaseDBTable {

    public static final String TABLE_NAME = "poi_roadpack_task";

    public RoadpackTaskTable(BaseDB baseDB) {
        super(baseDB);
    }
}
