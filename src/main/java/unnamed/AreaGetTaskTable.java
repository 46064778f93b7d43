/*
 * Declares the "area_get_task_list" database table over a given Database, and links it through
 * @Table to its column and DAO classes.
 */
package unnamed;

import com.alsavio.gxddb.Table;

@Table(TableName = AreaGetTaskTable.TABLE_NAME, TableColumns = AreaGetTaskColumns.class, DAO = AreaGetTaskDao.class)
public class AreaGetTaskTable extends DbTable{

    public static final String TABLE_NAME = "area_get_task_list";


    public AreaGetTaskTable(Database tableDataSource) {
        super(tableDataSource);
    }
}
