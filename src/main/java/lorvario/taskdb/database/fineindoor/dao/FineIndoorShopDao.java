/*
 * Room-backed data access for FineIndoorShopInfo rows, which are grouped by zhudianId and narrowed
 * by floorName, shopId, uid or the integer columns shopWorkStatus and shopSubmitStatus. Callers
 * add shops with insert, read them back as lists, single rows or counts, and change them through
 * whole-row updates or the single-column updateShopWorkStatus. Deletes remove rows by shopId,
 * zhudianId or floorId. Insert uses Room's default ABORT conflict strategy, so a duplicate primary
 * key throws, while the update methods match rows by primary key and skip rows not in the table.
 */
package lorvario.taskdb.database.fineindoor.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;

/**
 * The int... parameters expand into the IN list, so queryShopCountWithZhudianID("z", 1, 2) counts
 * rows of z whose shopWorkStatus is 1 or 2. Calling it with only zhudianId picks the one-argument
 * overload, which counts every status. queryAllShopForSubmit keeps only rows with shopSubmitStatus
 * 3 and shopWorkStatus 2. The single-row queries return the first matching row, or null when none
 * match. queryShopStatus returns a primitive, so a missing shopId yields 0, which cannot be told
 * apart from a stored status of 0.
 */
@Dao
public interface FineIndoorShopDao {

    /**
     * @param shopInfo
     */
    @Insert
    void insert(@NonNull FineIndoorShopInfo shopInfo);

    /**
     * @param zhudianId
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId")
    List<FineIndoorShopInfo> queryAllShopWithZhudianID(String zhudianId);

    /**
     * @param zhudianId
     * @param uid
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND uid = :uid")
    List<FineIndoorShopInfo> queryAllShopWithZhudianID(String zhudianId, String uid);

    /**
     * @param zhudianId
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId")
    int queryShopCountWithZhudianID(String zhudianId);


    /**
     * Query total shop count
     *
     * @param zhudianId
     * @param floorName
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND floorName=:floorName")
    int queryTotalShopCountForFloor(String zhudianId, String floorName);

    /**
     * @param zhudianId
     * @param inStatus
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND shopWorkStatus in (:inStatus)")
    int queryShopCountWithZhudianID(String zhudianId, int... inStatus);

    /**
     * @param zhudianId
     * @param floorName
     * @param inStatus
     * @return
     */
    @Query("SELECT count(1) FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND floorName=:floorName AND shopWorkStatus in (:inStatus)")
    int queryShopCountForFloor(String zhudianId, String floorName, int... inStatus);

    /**
     * @param zhudianId
     * @param floorName
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND floorName=:floorName")
    List<FineIndoorShopInfo> queryAllShopWithZhudianIDAndFloorName(String zhudianId, String floorName);

    /**
     * @param zhudianId
     * @param shopWorkStatus
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND shopWorkStatus in (:shopWorkStatus)")
    List<FineIndoorShopInfo> queryAllShopsWithStatus(String zhudianId, int... shopWorkStatus);

    /**
     * @param zhudianId
     * @param floorName
     * @param shopWorkStatus
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND floorName=:floorName AND shopWorkStatus in (:shopWorkStatus)")
    List<FineIndoorShopInfo> queryAllShopWithZhudianIDAndFloorName(String zhudianId, String floorName, int... shopWorkStatus);

    /**
     * @param zhudianId
     * @param floorName
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND floorName=:floorName AND shopSubmitStatus==3 AND shopWorkStatus==2")
    List<FineIndoorShopInfo> queryAllShopForSubmit(String zhudianId, String floorName);

    /**
     * @param zhudianId
     * @param shopId
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId AND shopId = :shopId")
    FineIndoorShopInfo querySingleShopInfo(String zhudianId, String shopId);

    /**
     * @param shopId
     * @return
     */
    @Query("SELECT * FROM FineIndoorShopInfo WHERE shopId = :shopId")
    FineIndoorShopInfo querySingleShopInfo(String shopId);

    /**
     * @param shopId
     * @return
     */
    @Query("SELECT shopWorkStatus FROM FineIndoorShopInfo WHERE shopId = :shopId")
    int queryShopStatus(String shopId);

    /**
     * @param shopId
     */
    @Query("DELETE FROM FineIndoorShopInfo WHERE shopId = :shopId")
    void deleteByShopID(String shopId);

    /**
     * Delete shop list
     *
     * @param zhudianId
     */
    @Query("DELETE FROM FineIndoorShopInfo WHERE zhudianId = :zhudianId")
    void deleteByZhudianID(String zhudianId);

    /**
     * @param floorId
     */
    @Query("DELETE FROM FineIndoorShopInfo WHERE floorId = :floorId")
    void deleteByFloorID(String floorId);

    /**
     * Update shop info
     *
     * @param shopInfo
     */
    @Update
    void updateShopInfo(FineIndoorShopInfo shopInfo);

    /**
     * @param shopInfos
     */
    @Update
    void updateShopList(List<FineIndoorShopInfo> shopInfos);

    /**
     * @param shopId
     * @param shopWorkStatus
     */
    @Query("UPDATE FineIndoorShopInfo SET shopWorkStatus = :shopWorkStatus  where shopId = :shopId")
    void updateShopWorkStatus(String shopId, int shopWorkStatus);
}
