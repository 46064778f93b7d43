package lorvario.taskdb.database.region.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * Room DAO for RegionPack. insert writes the pack and its POI list in one transaction using
 * REPLACE, so a clashing row is deleted and rewritten as a whole. SQLite table names ignore case,
 * so REGIONPACK and RegionPack name the same table. isCompletedTask is bound as 1 or 0. Updates
 * with an unknown pkgOrderID change nothing, and the single-pack queries return null.
 */
@Dao
public abstract class RegionDao {

    /**
     *
     * @param pack
     * @param regionList
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(RegionPack pack, List<RegionSinglePoi> regionList);

    /**
     * Delete a task
     *
     * @param pack
     */
    @Delete
    public abstract int delete(RegionPack pack);

    /**
     * Update failed reason
     * @param orderID
     * @param reason
     */
    @Query("UPDATE REGIONPACK SET failReason = :reason where pkgOrderID = :orderID")
    public abstract void updateFailReason(String orderID, String reason);

    /**
     * @param orderID
     * @param regionStatus
     * @param isCompletedTask
     */
    @Query("UPDATE REGIONPACK SET status = :regionStatus , is_complete_task= :isCompletedTask  where pkgOrderID = :orderID")
    public abstract void updateRegionStatus(String orderID, int regionStatus, boolean isCompletedTask);

    /**
     * Query all tasks
     *
     * @return
     */
    @Query("SELECT * FROM RegionPack")
    public abstract List<RegionPack> queryAllCommunityPack();


    /**
     * Query tasks for the user
     *
     * @param uid
     * @return
     */
    @Query("SELECT * FROM RegionPack WHERE uid = :uid")
    public abstract List<RegionPack> queryAllTaskWithUserID(String uid);

    /**
     *
     * @param uid
     * @param pkgOrderID
     * @return
     */
    @Query("SELECT * FROM RegionPack WHERE uid = :uid AND pkgOrderID = :pkgOrderID")
    public abstract RegionPack queryTaskWith(String uid, String pkgOrderID);

    /**
     *
     * @param uid
     */
    @Query("SELECT pkgOrderID FROM RegionPack WHERE uid = :uid")
    public abstract List<String> queryOrderIDsWithUserID(String uid);

    /**
     * Query tasks with order id
     *
     * @param orderID
     * @return
     */
    @Query("SELECT * FROM RegionPack WHERE pkgOrderID = :orderID")
    public abstract RegionPack queryCommunityPackWithOrderID(String orderID);

}
