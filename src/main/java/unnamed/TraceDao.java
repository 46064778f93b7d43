/*
 * Room DAO over TraceData rows keyed by taskId. Each insert adds a row, and deleteByTaskId clears
 * all of a task's rows. queryByTaskId returns at most the task's 1000 highest ids, newest first.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * The shooting track points of a task (table traceData).
 */
@Dao
public interface TraceDao {
    @Insert
    void insertTraceData(TraceData traceData);

    @Query("DELETE FROM TraceData WHERE taskId=? ")
    void deleteByTaskId(String taskId);

    @Query("SELECT * FROM TraceData WHERE taskId=? ORDER BY id DESC  LIMIT 1000")
    List<TraceData> queryByTaskId(String taskId);
}
