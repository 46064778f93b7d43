/*
 * Declares the table Record_Table through @Table, linking it to the GTRecordCount_Column
 * definitions and to GTRecordCountDAO as its access class.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(TableName = GTRecordCount_table.TABLE_NAME, TableColumns = GTRecordCount_Column.class, DAO = GTRecordCountDAO.class)
public class GTRecordCount_table extends BaseDBTable {

    public static final String TABLE_NAME = "Record_Table";

    public GTRecordCount_table(BaseDB mgd) {
        super(mgd);
    }
}
