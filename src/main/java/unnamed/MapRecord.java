/*
 * Room entity for the map table. Each row holds a user id, a task id, a file path, and start and
 * end times, all stored as text. The row id is generated by Room on insert.
 */
package unnamed;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "map")
public class MapRecord {

    /**
     * 自定义主键id
     */
    @PrimaryKey(autoGenerate = true)
    public int recordId;

    /**
     * 用户ID
     */
    @ColumnInfo(name = "userID")
    public String userId;

    /**
     * 任务ID
     */
    @ColumnInfo(name = "taskID")
    public String taskId;

    /**
     * 文件路径
     */
    @ColumnInfo(name = "path")
    public String path;

    /**
     * Times are plain strings and no format is enforced here. Start and end each also have a
     * companion column with the 1970 suffix.
     */
    @ColumnInfo(name = "startTime")
    public String startTime;

    @ColumnInfo(name = "startTime1970")
    public String startTime1970;

    @ColumnInfo(name = "endTime")
    public String endTime;

    @ColumnInfo(name = "endTime1970")
    public String endTime1970;

    @Override
    public String toString() {
        // The labels follow the column names userID and taskID, not the field names.
        return "Map{" +
                "id=" + recordId +
                ", userID='" + userId + '\'' +
                ", taskID='" + taskId + '\'' +
                ", path='" + path + '\'' +
                ", startTime='" + startTime + '\'' +
                ", startTime1970='" + startTime1970 + '\'' +
                ", endTime='" + endTime + '\'' +
                ", endTime1970='" + endTime1970 + '\'' +
                '}';
    }
}
