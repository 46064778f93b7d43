/*
 * Declares the poi_road_task table, binding PoiRoadTaskDAO and the PoiRoadTaskColumn definitions
 * to it through the Table annotation of the database library.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

/**
 * 操作道路修编提交数据库
 */
@Table(DAO = PoiRoadTaskDAO.class,TableColumns = PoiRoadTaskColumn.class,
        TableName = PoiRoadTaskTable.TABLE_NAME)
public class PoiRoadTaskTable extends BaseDBTable {

    public static final String TABLE_NAME = "poi_road_task";

    public PoiRoadTaskTable(BaseDB baseDB) {
        super(baseDB);
    }
}
