/*
 * Room DAO for recorded trace points grouped by task ID: it inserts one point, deletes all points
 * of a task, and reads up to 1000 of a task's points, highest id first.
 */
package com.autonavi.gxdtaojin.recordtrace;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TraceDataDao {
    @Insert
    void insertTraceRecord(TraceData traceRecord);

    @Query("DELETE FROM TraceData WHERE taskId=:taskId ")
    void deleteTraceRecord(String taskId);

    @Query("SELECT * FROM TraceData WHERE taskId=:taskId ORDER BY id DESC  LIMIT 1000")
    List<TraceData> searchTraceRecordFinal(String taskId);
}
