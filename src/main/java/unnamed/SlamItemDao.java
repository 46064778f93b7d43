/*
 * Room DAO contract for SLAM capture rows keyed by path: inserting rows, updating single fields of
 * one path, looking rows up, and deleting them by path, by task or by capture state.
 */
package unnamed;

import androidx.room.Dao;

import com.alsavio.slam.db.SlamItemData;

import java.util.List;

/**
 * Access to the SLAM capture records of SlamDatabase, one row per capture directory (path);
 * SlamItemDaoImpl carries the queries.
 */
@Dao
public interface SlamItemDao {
    void insert(SlamItemData traceData);

    /**
     * Returns an int, unlike the other deletes, which return nothing.
     */
    int deleteByPath(String path);

    /**
     * Writes all the end-of-capture fields of one path in a single call.
     */
    int updateSlamInfo(String path, String slamVersion, long endTime, boolean circleSuccess, int traceDirect, String finalImage, boolean saveCapture);

    void updateKeyPercent(String path, float keyPercent, boolean keyPercentSuccess);

    void deleteUncaptured();

    /**
     * Filters by task, floor and the indoor flag together.
     */
    List<SlamItemData> getCapturedItems(String taskId, String floorId, boolean indoor);

    void updateExitState(String path, int exitState);

    void updateRelocate(String path, int relocateCode, String relocateImages);

    void updateRelocateImagesIndex(String path, int relocateImagesIndex);

    void updateRelocateCount(String path, int relocateCount);

    void updateSelectSkipRelocate(String path, int selectSkipRelocate);

    void deleteByTaskId(String taskId);

    /**
     * Looks up one row by its path, the same key the update methods take.
     */
    SlamItemData findByPath(String filePath);
}
