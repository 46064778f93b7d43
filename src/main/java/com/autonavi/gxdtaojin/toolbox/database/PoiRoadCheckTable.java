/*
 * Registers the poi_road_check table with its DAO and column interface through @Table; TABLE_NAME
 * repeats the annotation's table name and must match it.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = PoiRoadCheckDAO.class, TableColumns = PoiRoadCheckColumn.class, TableName = "poi_road_check")
public class PoiRoadCheckTable extends BaseDBTable {
    public static final String TABLE_NAME = "poi_road_check";

    public PoiRoadCheckTable(BaseDB sqLiteHelper) {
        super(sqLiteHelper);
    }
}
