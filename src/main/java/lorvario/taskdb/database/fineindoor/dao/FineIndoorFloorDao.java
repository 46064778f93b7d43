/*
 * Room DAO for FineIndoorFloorInfo rows, grouped by zhudianId and further narrowed by uid,
 * floorName or floorStatus. Room generates the implementation at build time. Reads, renames and
 * deletes by zhudianId and floorName must use the same exact strings that were inserted, because
 * every match is an equality comparison.
 */
package lorvario.taskdb.database.fineindoor.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;

@Dao
public interface FineIndoorFloorDao {
    @Insert
    void insert(@NonNull FineIndoorFloorInfo taskInfo);

    @Query("SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = :zhudianId")
    List<FineIndoorFloorInfo> queryAllFloorWithZhudianID(String zhudianId);

    @Query("SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = :zhudianId AND uid = :uid")
    List<FineIndoorFloorInfo> queryAllFloorWithZhudianID(String zhudianId,String uid);

    /**
     * Room expands the varargs into the IN list, e.g. (uid, 1, 3) becomes floorStatus in (?, ?),
     * and an empty varargs gives an empty IN list that matches nothing.
     */
    @Query("SELECT * FROM FineIndoorFloorInfo WHERE uid = :uid AND floorStatus in (:floorStatus)")
    List<FineIndoorFloorInfo> queryAllFloorsWithStatus(String uid, int... floorStatus);

    @Query("SELECT count(1) FROM FineIndoorFloorInfo WHERE zhudianId = :zhudianId")
    int queryFloorCountWithZhudianID(String zhudianId);

    /**
     * Returns one int. With several matching rows it takes whichever row SQLite returns first
     * (there is no ORDER BY), and with none it returns 0.
     */
    @Query("SELECT floorStatus FROM FineIndoorFloorInfo WHERE zhudianId = :zhudianId")
    int queryFloorStatus(String zhudianId);

    @Query("SELECT count(1) FROM FineIndoorFloorInfo WHERE zhudianId = :zhudianId AND floorStatus in (:inStatus)")
    int queryStatusCountWithZhudianID(String zhudianId, int... inStatus);

    /**
     * Returns null when no floor matches, and the first returned row when several share the same
     * floorName.
     */
    @Query("SELECT * FROM FineIndoorFloorInfo WHERE zhudianId = :zhudianId AND floorName = :floorName")

    FineIndoorFloorInfo querySingleFloorInfo(String zhudianId, String floorName);

    /**
     * Renames only within one zhudianId, so floors with the same old name under other zhudianIds
     * keep their names.
     */
    @Query("UPDATE FineIndoorFloorInfo SET floorName = :newfloorName where floorName = :oldFloorName AND zhudianId = :zhudianId")
    void updateFloorName(String newfloorName, String oldFloorName, String zhudianId);

    @Query("DELETE FROM FineIndoorFloorInfo WHERE zhudianId = :zhudianId")
    void deleteByZhudianID(String zhudianId);

    @Query("DELETE FROM FineIndoorFloorInfo WHERE zhudianId=:zhudianId AND floorName = :floorName")
    void deleteByFloorName(String zhudianId, String floorName);


    @Update
    void updateFloorList(List<FineIndoorFloorInfo> floorInfos);

    @Update
    void updateFloorInfo(FineIndoorFloorInfo infoUpdate);
}
