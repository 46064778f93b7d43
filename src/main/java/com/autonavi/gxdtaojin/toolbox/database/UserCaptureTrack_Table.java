/*
 * Links the table name user_capturetrack_list to its column interface and to UserCaptureTrackDAO
 * through @Table.
 */
package com.autonavi.gxdtaojin.toolbox.database;

import com.alsavio.gxddb.BaseDB;
import com.alsavio.gxddb.BaseDBTable;
import com.alsavio.gxddb.Table;

@Table(DAO = UserCaptureTrackDAO.class, TableColumns = UserCaptureTrack_Column.class, TableName = UserCaptureTrack_Table.TABLE_NAME)
public class UserCaptureTrack_Table  extends BaseDBTable{

    public static final String TABLE_NAME = "user_capturetrack_list";

    public UserCaptureTrack_Table(BaseDB db) {
        super(db);
    }

}
