/*
 * Binds the picture_wifi table name to its DAO and column classes through the Table annotation;
 * the constructor only passes the database on to BaseTable.
 */
package unnamed;

import com.alsavio.gxddb.Table;

@Table(
        TableName = PictureWifiTable.TABLE_NAME,
        DAO = PictureWifiDao.class,
        TableColumns = PictureWifiColumns.class
)
public class PictureWifiTable extends BaseTable {
    public static final String TABLE_NAME = "picture_wifi";

    public PictureWifiTable(Database database) {
        super(database);
    }
}
