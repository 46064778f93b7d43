/*
 * Column names for a task picture table, each constant annotated with the SQL type that defines
 * it: an INTEGER PRIMARY KEY _id, TEXT ids and picture content, a LONG shoot time, and INTEGER
 * oper and update status.
 */
package unnamed;

import com.alsavio.gxddb.Column;

public interface TaskPictureColumns extends BaseEntity {

    @Column(defineType = "INTEGER PRIMARY KEY")
    String idColumn = "_id";

    @Column(defineType = "TEXT")
    String taskIdColumn = "task_id";

    @Column(defineType = "TEXT")
    String roadIdColumn = "road_id";

    @Column(defineType = "TEXT")
    String userIdColumn = "user_id";

    @Column(defineType = "TEXT")
    String picIdColumn = "pic_id";

    @Column(defineType = "TEXT")
    String picContentColumn = "pic_content";

    @Column(defineType = "LONG")
    String shootTimeColumn = "shoot_time";

    @Column(defineType = "INTEGER")
    String operColumn = "oper";

    @Column(defineType = "INTEGER")
    String updateStatusColumn = "update_status";

}
