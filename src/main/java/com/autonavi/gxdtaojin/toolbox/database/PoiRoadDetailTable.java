package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

/**
 * TableName, TABLE_NAME and the literal "poi_road_detail" used in the manager's queries must stay
 * identical.
 */
@Table(DAO = PoiRoadDetailDAO.class, TableColumns = PoiRoadDetailColumn.class, TableName = "poi_road_detail")
public class PoiRoadDetailTable extends BaseDBTable {
    public static final String TABLE_NAME = "poi_road_detail";

    public PoiRoadDetailTable(BaseDB sqLiteHelper) {
        super(sqLiteHelper);
    }
}
