/*
 * Room DAO over the CommunityPack table, queried mostly by uid and orderID, with one insert that
 * writes a pack together with its SinglePoi rows.
 */
package lorvario.taskdb.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.SinglePoi;

@Dao
public abstract class CommunityDao {

    @Query("SELECT * FROM CommunityPack")
    public abstract List<CommunityPack> queryAllCommunityPack();

    /**
     * With REPLACE, a pack or poi row that conflicts with a stored one is deleted and rewritten
     * rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CommunityPack communityPack, List<SinglePoi> pois);


    @Query("SELECT * FROM CommunityPack WHERE uid = :uid")
    public abstract List<CommunityPack> queryAllTaskWithUserID(String uid);

    @Query("SELECT orderID FROM CommunityPack WHERE uid = :uid")
    public abstract List<String> queryOrderIDsWithUserID(String uid);

    /**
     * Matches on primary key and returns how many rows were removed, 0 if the pack was not stored.
     */
    @Delete
    public abstract int delete(CommunityPack communityPack);


    @Query("SELECT * FROM CommunityPack WHERE uid = :uid AND orderID = :pkgOrderID")
    public abstract CommunityPack queryTaskWith(String uid, String pkgOrderID);

    /**
     * Filters on orderID alone, so every pack with that orderID is updated whatever its uid;
     * SQLite ignores case in table names, so COMMUNITYPACK is the same table.
     */
    @Query("UPDATE COMMUNITYPACK SET failReason = :reason where orderID = :orderID")
    public abstract void updateFailReason(String reason, String orderID);


    /**
     * The return type is a primitive, so Room yields 0 when no row has this orderID.
     */
    @Query("SELECT cannotFindDiscount FROM COMMUNITYPACK WHERE orderID = :orderID ")
    public abstract double getCannotFindDiscount(String orderID);

    @Query("SELECT * FROM COMMUNITYPACK WHERE orderID = :orderID")
    public abstract CommunityPack queryCommunityPackWithOrderID(String orderID);
}
