/*
 * Maps the pack_taskdata_list table, with its DAO and column classes, through the @Table
 * annotation.
 */
package unnamed;

import com.alsavio.gxddb.Table;

@Table(
        TableName = "pack_taskdata_list",
        DAO = PackTaskDataDao.class,
        TableColumns = PackTaskDataColumns.class
)
public class PackTaskDataList extends  DbTable{
    /**
     * Must match the TableName given in the annotation above, or lookups by this name reach a
     * different table.
     */
    public static final String tableName = "pack_taskdata_list";
    public PackTaskDataList(GDatabase gDatabase) {
        super(gDatabase);
    }
}
