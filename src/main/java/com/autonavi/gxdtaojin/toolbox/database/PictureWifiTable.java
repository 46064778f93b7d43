/*
 * Registers the picture_wifi table with its DAO and columns; TABLE_NAME must stay equal to the
 * annotation's name because raw queries use it.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = PictureWifiDAO.class, TableColumns = PictureWifiColumn.class, TableName = "picture_wifi")
public class PictureWifiTable extends BaseDBTable {

    public final static String TABLE_NAME = "picture_wifi";

    public PictureWifiTable(BaseDB dataBase) {
        super(dataBase);
    }
}
