/*
 * Declares the push_info_list table; @Table binds it to Push_Info_DAO and the Push_Info_Column
 * definitions, and the constructor just passes the database on.
 */
package com.autonavi.gxdtaojin.push.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(TableName = Push_Info_Table.TABLE_NAME, DAO = Push_Info_DAO.class, TableColumns = Push_Info_Column.class)
public class Push_Info_Table extends BaseDBTable {

    public static final String TABLE_NAME = "push_info_list";

    public Push_Info_Table(BaseDB mBaseDB) {
        super(mBaseDB);
    }

}
