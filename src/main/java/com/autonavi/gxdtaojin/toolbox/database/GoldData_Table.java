/*
 * Declares the table gold_data_list through @Table, linking it to the GoldData_Column definitions
 * and to GoldDataDAO as its access class.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(TableName = GoldData_Table.TABLE_NAME, TableColumns = GoldData_Column.class, DAO = GoldDataDAO.class)
public class GoldData_Table extends BaseDBTable {

    public static final String TABLE_NAME = "gold_data_list";

    public GoldData_Table(BaseDB mgd) {
        super(mgd);
    }
}
