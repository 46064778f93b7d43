package lorvario.taskdb.database.fineindoor.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

/**
 * Room DAO for FineIndoorTask. The multi-argument inserts write the task, floors and shops in one
 * transaction, so a failure stores none of them. With REPLACE, a row with a clashing key is
 * deleted and inserted again, not merged, so any column the new object leaves unset is lost.
 * delete and deleteWithZhudianId return the number of rows removed, which is 0 when nothing
 * matched. Updates keyed on zhudianId change nothing if no row has it. queryTaskWith,
 * queryTaskWithTaskID and queryTaskWithZhudianID return null on no match.
 */
@Dao
public abstract class FineIndoorTaskDao {

    /**
     * Insert new task into database
     *
     * @param task
     * @param floorInfos
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(FineIndoorTask task, List<FineIndoorFloorInfo> floorInfos);

    /**
     *
     * @param task
     * @param floorInfos
     * @param shopInfos
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(FineIndoorTask task, List<FineIndoorFloorInfo> floorInfos, List<FineIndoorShopInfo> shopInfos);

    /**
     * Delete a task
     *
     * @param task
     */
    @Delete
    public abstract int delete(FineIndoorTask task);

    /**
     * DEL TASK WITH ZHUDIANID
     *
     * @param zhudianId
     */
    @Query("DELETE FROM FineIndoorTask WHERE zhudianId = :zhudianId;")
    public abstract int deleteWithZhudianId(String zhudianId);

    /**
     * Update failed reason
     *
     * @param zhudianId
     * @param reason
     */
    @Query("UPDATE FineIndoorTask SET failReason = :reason where zhudianId = :zhudianId")
    public abstract void updateFailReason(String zhudianId, String reason);

    /**
     * @param zhudianId
     * @param expireTimeSeconds
     */
    @Query("UPDATE FineIndoorTask SET expireTimeSeconds = :expireTimeSeconds where zhudianId = :zhudianId")
    public abstract void updateExpireTimeSeconds(String zhudianId, long expireTimeSeconds);

    /**
     * Update task status
     *
     * @param zhudianId
     * @param taskStatus
     */
    @Query("UPDATE FineIndoorTask SET taskStatus = :taskStatus  where zhudianId = :zhudianId")
    public abstract void updateTaskStatus(String zhudianId, int taskStatus);


    /**
     * Query all tasks
     *
     * @return
     */
    @Query("SELECT * FROM FineIndoorTask")
    public abstract List<FineIndoorTask> queryAllFineIndoorTask();


    /**
     * Query tasks for the user
     *
     * @param uid
     * @return
     */
    @Query("SELECT * FROM FineIndoorTask WHERE uid = :uid")
    public abstract List<FineIndoorTask> queryAllTaskWithUserID(String uid);

    /**
     *
     * @param uid
     * @param zhudianId
     * @return
     */
    @Query("SELECT * FROM FineIndoorTask WHERE uid = :uid AND zhudianId = :zhudianId")
    public abstract FineIndoorTask queryTaskWith(String uid, String zhudianId);

    /**
     *
     * @param uid
     */
    @Query("SELECT zhudianId FROM FineIndoorTask WHERE uid = :uid")
    public abstract List<String> queryZhudianIdsWithUserID(String uid);

    /**
     * @param taskId
     * @return
     */
    @Query("SELECT * FROM FineIndoorTask WHERE taskId = :taskId")
    public abstract FineIndoorTask queryTaskWithTaskID(String taskId);

    /**
     * Query task with zhudian id
     *
     * @param zhudianId
     * @return
     */
    @Query("SELECT * FROM FineIndoorTask WHERE zhudianId = :zhudianId")
    public abstract FineIndoorTask queryTaskWithZhudianID(String zhudianId);

}
